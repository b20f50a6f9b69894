// Stand-in for the vendor SDK's enums (com.bafenyi.zh.bafenyilib.util.Enum): the web pages it opens
// and the update answer.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypePrivacy,
        UrlTypeUserAgreement,
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone
    }
}
