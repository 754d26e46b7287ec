package brameno.funapp.enternew;

/**
 * One video of the list: the URL that is played and downloaded, and the raw resource id of its
 * bundled clip, which is shared.
 */
public class ItemModel {
    private String url;
    private int raw_Id;

    public ItemModel(String url, int raw_Id) {
        this.url = url;
        this.raw_Id = raw_Id;
    }

    public String getUrl() {
        return url;
    }

    public int getRawId() {
        return raw_Id;
    }
}
