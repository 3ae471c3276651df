/*
 * Plain holder that pairs a media-store bucket id with its display name.
 */
package app.lib.photo.editor.core.gallery;

// One folder of images in the media store.
public class Album {

    public String id;
    public String name;

    public Album(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
