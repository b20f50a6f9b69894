// Stand-in for VideoHandle.OnEditorListener of the EpMedia video editing library: hears how an EpEditor job ends.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /**
     * @param progress 0..1
     */
    void onProgress(float progress);
}
