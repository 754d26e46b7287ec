package brameno.funapp.enternew;

/**
 * One video of the list: the URL that is played and downloaded, and the raw resource id of its
 * bundled clip, which is shared.
 */
public class ItemModel {
    private String url;
    private int rawId;

    public ItemModel(String url, int rawId) {
        this.url = url;
        this.rawId = rawId;
    }

    public String getUrl() {
        return url;
    }

    public int getRawId() {
        return rawId;
    }
}
