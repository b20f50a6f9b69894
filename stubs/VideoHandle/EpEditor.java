// Stand-in for VideoHandle.EpEditor of the EpMedia video editing library: merge and music, done with
// isoparser by copying samples (no re-encoding), on a worker thread that reports to the listener.
package VideoHandle;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {

    /**
     * Output settings. Without re-encoding the clips keep their own size, frame rate and bit rate,
     * so these only describe what the inputs must already be.
     */
    public static class OutputOption {
        public String outPath;
        public int frameRate;
        public int bitRate;
        public int width;
        public int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Joins the video tracks of the clips end to end into outputOption.outPath. The clips must
     * share one format (codec settings and size), as the clips of the album do.
     */
    public static void merge(final List<EpVideo> epVideos, final OutputOption outputOption, final OnEditorListener onEditorListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Track> tracks = new ArrayList<>();
                try {
                    for (int i = 0; i < epVideos.size(); i++) {
                        Track video = videoTrack(MovieCreator.build(epVideos.get(i).getVideoPath()));
                        if (video == null) {
                            throw new IOException("no video track in " + epVideos.get(i).getVideoPath());
                        }
                        tracks.add(video);
                        onEditorListener.onProgress((i + 1f) / (epVideos.size() + 1));
                    }
                    Movie movie = new Movie();
                    movie.addTrack(new AppendTrack(tracks.toArray(new Track[0])));
                    write(movie, outputOption.outPath);
                    close(tracks);
                    onEditorListener.onProgress(1f);
                    onEditorListener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    close(tracks);
                    new File(outputOption.outPath).delete();
                    onEditorListener.onFailure();
                }
            }
        }).start();
    }

    /**
     * Writes the video track of videoin with the MP3 audioin under it into output; audio longer
     * than the video is cut at the video's end. The volumes cannot be applied without
     * re-encoding and are not used.
     */
    public static void music(final String videoin, final String audioin, final String output, final float videoVolume, final float audioVolume, final OnEditorListener onEditorListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Track> tracks = new ArrayList<>();
                try {
                    Track video = videoTrack(MovieCreator.build(videoin));
                    if (video == null) {
                        throw new IOException("no video track in " + videoin);
                    }
                    tracks.add(video);
                    Track audio = new MP3TrackImpl(new FileDataSourceImpl(audioin));
                    tracks.add(audio);
                    // MP3TrackImpl leaves its esds data buffer at its end, which would write the
                    // box empty and leave the audio undecodable.
                    ESDescriptorBox esds = Path.getPath(audio.getSampleDescriptionBox(), "mp4a/esds");
                    esds.getData().rewind();
                    onEditorListener.onProgress(0.5f);

                    long videoLength = 0;
                    for (long duration : video.getSampleDurations()) {
                        videoLength += duration;
                    }
                    double left = (double) videoLength / video.getTrackMetaData().getTimescale() * audio.getTrackMetaData().getTimescale();
                    long[] durations = audio.getSampleDurations();
                    int keep = 0;
                    while (keep < durations.length && durations[keep] <= left) {
                        left -= durations[keep];
                        keep++;
                    }
                    Movie movie = new Movie();
                    movie.addTrack(video);
                    movie.addTrack(keep < durations.length ? new CroppedTrack(audio, 0, keep) : audio);
                    write(movie, output);
                    close(tracks);
                    onEditorListener.onProgress(1f);
                    onEditorListener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    close(tracks);
                    new File(output).delete();
                    onEditorListener.onFailure();
                }
            }
        }).start();
    }

    private static Track videoTrack(Movie movie) {
        for (Track track : movie.getTracks()) {
            if ("vide".equals(track.getHandler())) {
                return track;
            }
        }
        return null;
    }

    private static void write(Movie movie, String path) throws IOException {
        Container container = new DefaultMp4Builder().build(movie);
        FileOutputStream fos = new FileOutputStream(path);
        try {
            container.writeContainer(fos.getChannel());
        } finally {
            fos.close();
        }
    }

    private static void close(List<Track> tracks) {
        for (Track track : tracks) {
            try {
                track.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
