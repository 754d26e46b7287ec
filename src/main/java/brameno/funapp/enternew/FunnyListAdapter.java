/*
 * List adapter that shows one row per ItemModel, labelled "Funny Videos N" where N is position +
 * 1, and opens FunnyDataDisplay with that item's URL and raw id when its image is tapped. One
 * interstitial and one progress dialog serve all rows. If the ad is loaded, the tap stores the row
 * in shownPosition, shows the dialog and shows the ad a second later. The ad's close callback then
 * opens the stored row and loads the next ad. Otherwise the row opens at once.
 */
package brameno.funapp.enternew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FunnyListAdapter extends BaseAdapter {
    private Context my_context;
    private ArrayList<ItemModel> items;
    private Activity activity;

    private InterstitialAd mInterstitialAd;

    ProgressDialog progressDialog;
    // The row whose tap showed the interstitial; the shared listener opens this one.
    private int shownPosition;


    public FunnyListAdapter(Context my_context, ArrayList<ItemModel> items, Activity activity) {
        this.my_context = my_context;
        this.items = items;
        this.activity = activity;
        // The interstitial is bound to the activity and given its unit id once here; getView
        // attaches its listener and load requests.
        mInterstitialAd = new InterstitialAd(this.activity);
        progressDialog = new ProgressDialog(this.activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_full_screen));

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply the positions.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Recycled rows keep their inflated layout, and only the label and click listener are
        // rebound.
        if (view == null) {
            view = LayoutInflater.from(my_context).inflate(R.layout.funny_layout_list_view_row_items, viewGroup, false);
        }
        LinearLayout image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);
        progressDialog.setMessage("Please Wait Ads is Loading");
        // Each row bind with isShow replaces the single ad listener and sends a new load request,
        // so every bound row triggers a load.
        if (valConst.isShow) {

            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(activity, FunnyDataDisplay.class);
                    // Reads shownPosition rather than a captured position, because the listener
                    // belongs to whichever row was bound last, not to the row that was tapped.
                    intent.putExtra("uri", items.get(shownPosition).getUrl());
                    intent.putExtra("likes", "hli");
                    intent.putExtra("name", "Funny Videos " + String.valueOf(shownPosition + 1));
                    intent.putExtra("download", "20");
                    intent.putExtra("id", String.valueOf(items.get(shownPosition).getRawId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);

                    progressDialog.dismiss();


                    AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
                    mInterstitialAd.loadAd(adRequest1);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
            mInterstitialAd.loadAd(adRequest);
        }

        name.setText("Funny Videos " + String.valueOf(position + 1));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    shownPosition = position;
                    progressDialog.show();

                    // The one-second delay lets the progress dialog appear before the ad is shown.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mInterstitialAd.show();
                        }
                    }, 1000);

                } else {
                    // These extras are the ones FunnyDataDisplay reads: "uri" is played and
                    // downloaded, "name" is its title and download file name, and "id" names the
                    // raw resource to share.
                    Intent intent = new Intent(my_context, FunnyDataDisplay.class);
                    intent.putExtra("uri",
                            items.get(position).getUrl());
                    intent.putExtra("likes","hli");
                    intent.putExtra("name", "Funny Videos "+ String.valueOf(position+1));
                    intent.putExtra("download", "20");
                    intent.putExtra("id", String.valueOf(items.get(position).getRawId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    my_context.startActivity(intent);
                }

            }
        });
        return view;

    }
}
