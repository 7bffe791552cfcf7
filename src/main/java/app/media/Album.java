package app.media;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.util.album.MediaBean;

/**
 * A gallery folder: its name, cover (the newest picture), pictures and how many of them the
 * picker has selected.
 */
public class Album {
    public String name;
    public MediaBean cover;
    public int count;
    public int selectedCount;
    public List<MediaBean> medias = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    void add(MediaBean media) {
        if (cover == null) {
            cover = media;
        }
        medias.add(media);
        count = medias.size();
    }
}
