// Stand-in for VideoHandle.EpVideo of the EpMedia video editing library: one input clip of EpEditor.merge.
package VideoHandle;

public class EpVideo {

    private String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
