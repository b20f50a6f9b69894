package com.g8z.rm1.dvp7.phototovedio;

/**
 * Handle of the album build's waiting state. RemakeFragment makes one and hands it to each
 * MergyHandler; the visible waiting layer itself is RemakeFragment's anyLayer5.
 */
public class LoadingDialog {
}
