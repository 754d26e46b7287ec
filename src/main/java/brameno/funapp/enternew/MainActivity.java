/*
 * Builds the launcher list: it reads the video URL strings and the clip resource array, pairs them
 * by index into ItemModel rows, and hands those rows to a FunnyListAdapter on the list view.
 */
package brameno.funapp.enternew;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher: lists the videos of R.array.video_urls, each with its clip from R.array.video_clips.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] urls = getResources().getStringArray(R.array.video_urls);
        TypedArray clips = getResources().obtainTypedArray(R.array.video_clips);
        ArrayList<ItemModel> items = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            // The clip at the same index becomes the item's rawId; an entry that is not a resource
            // reference gives 0.
            items.add(new ItemModel(urls[i], clips.getResourceId(i, 0)));
        }
        // The ids are already copied into the items, so the TypedArray can be released here.
        clips.recycle();
        ListView list = findViewById(R.id.list);
        list.setAdapter(new FunnyListAdapter(this, items, this));
    }
}
