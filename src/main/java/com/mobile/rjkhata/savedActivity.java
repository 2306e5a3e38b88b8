/*
 * Lists the ledger entries saved in the local database and lets the user open, share or delete the
 * PDF stored for each one. onCreate binds the views, starts an interstitial load and a banner,
 * reads every entry through LedgerDbHelper into savedList, and shows either the list or the
 * empty-state text. SavedListAdapter renders savedList plus one spacer row. Its click handlers
 * resolve each entry to filesDir/<name>.pdf and drop the database row and list item when that file
 * is gone. Leaving the screen goes through onBackPressed, which reads the show_ad intent extra to
 * choose between opening a custom tab first or finishing at once.
 */
package com.mobile.rjkhata;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.LedgerDbHelper;
import app.main.SavedEntry;
import app.main.UiUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

public class savedActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and passed to the ad manager, the toasts and the adapter.
     */
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    LinearLayout adView;

    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    /**
     * Backing data for the adapter; replaced in onCreate with the database rows and shrunk in
     * place by the adapter's remove paths, so indices after a removed entry shift down by one.
     */
    ArrayList<SavedEntry> savedList = new ArrayList<>();

    MyApplication app;

    LedgerDbHelper dbHelper;

    InterstitialManager adManager;
    /**
     * 0 until the first spacer row is bound; the adapter then sets it to 1, so the spacer's right
     * panel is hidden only on that first bind until onCreate resets it.
     */
    int headerBound = 0;

    public void closeScreen() {
        finish();
    }

    /**
     * Set when the custom tab is opened; onResume checks and clears it.
     */
    private boolean adPending = false;

    /**
     * Reached from onBackPressed when show_ad is "true"; nothing here touches adManager.
     */
    public void showInterstitialAd() {
        // The screen is closed in onResume once the user comes back
        adPending = true;
        UiUtils.openCustomTab(context);
    }

    @Override
    public void onBackPressed() {
        // The launching intent must carry a show_ad string extra, since requireNonNull throws
        // NullPointerException when it is missing. Any letter case of "true" counts, so "TRUE"
        // opens the custom tab and any other value finishes at once.
        boolean display = Objects.requireNonNull(getIntent().getStringExtra("show_ad")).equalsIgnoreCase("true");
        if (display)
            showInterstitialAd();
        else
            closeScreen();
    }

    public void onSetupComplete() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        ButterKnife.bind(this);
        headerBound=0;

        // Toolbar navigation takes the same path as the system back button, including the show_ad
        // check.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        app = (MyApplication) getApplication();


        adView.setVisibility(View.VISIBLE);

        context = this;
        // Only dismissal and error act: dismissing the interstitial finishes the screen, and an ad
        // error is passed on to adManager.onAdClosed.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                closeScreen();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adManager.onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        adManager = new InterstitialManager(context,adListener);
        // Same show_ad rule as onBackPressed but without requireNonNull, so a missing extra throws
        // NullPointerException here. The interstitial is loaded only when the value is "true" in
        // any letter case.
        boolean display = getIntent().getStringExtra("show_ad").equalsIgnoreCase("true");
        if (display)
            adManager.loadAd();


        dbHelper = new LedgerDbHelper(this);

        // Each onCreate rereads every saved row, so the list reflects the database as it is when
        // the screen opens.
        savedList = dbHelper.getAllEntries();

        // An empty result hides the list and shows txt instead; the adapter is attached only when
        // there is at least one entry.
        if (savedList.size()>0) {
            recyclerList.setVisibility(View.VISIBLE);
            txt.setVisibility(View.GONE);

            recyclerList.setHasFixedSize(true);
            recyclerList.setLayoutManager(new LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false));
            recyclerList.setAdapter(new SavedListAdapter(context));
        }
        else {
            recyclerList.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
        }


        BannerAdLoader bannerLoader = new BannerAdLoader(this, adView);
        bannerLoader.loadBanner();

        onSetupComplete();

    }

    @Override
    protected void onResume() {
        // Checked before super.onResume: returning from the custom tab opened in
        // showInterstitialAd finishes this activity, and the flag is cleared so it fires once per
        // tab opening.
        if (adPending) {
            adPending = false;
            closeScreen();
        }
        super.onResume();
    }

    /**
     * Shows savedList with one extra spacer row; positions past the spacer are shifted back by one
     * to reach their entry.
     */
    public class SavedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public SavedListAdapter(Context context) {
            this.context = context;
        }

        // Type 1 is the spacer row: at position 10, or after the last entry when there are fewer
        @Override
        public int getItemViewType(int position) {
            if (position==10)
                return 1;
            else if(position==savedList.size()&&position<10)
                return 1;
            else
                return 0;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Spacer rows use category_spacer_article and entry rows use row_article; the holder
            // type must match what onBindViewHolder casts to.
            if (viewType == 1) {
                View spacerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_spacer_article, parent, false);
                holder = new SavedSpacerViewHolder(spacerView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_article, parent, false);
                holder = new SavedItemViewHolder(itemView);

            }
            return holder;
        }





        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            if(getItemViewType(position)==1) {
                // Only the first spacer bind hides rightLayout. Later spacer binds, including
                // recycled holders, change nothing because headerBound stays 1 until onCreate runs
                // again.
                if (headerBound==0) {
                    headerBound = 1;
                    SavedSpacerViewHolder spacer = (SavedSpacerViewHolder) holder;
                    spacer.rightLayout.setVisibility(View.GONE);
                }
            }
            else {
                // Maps the adapter position to a savedList index by skipping the spacer at 10.
                // With 15 entries, position 11 reads entry 10 and position 15 reads entry 14,
                // while positions 0 to 9 map straight through.
                int pos=0;
                if(position>10)
                    pos=position-1;
                else
                    pos=position;

                SavedItemViewHolder itemViewHolder = (SavedItemViewHolder) holder;

                final SavedEntry entry = savedList.get(pos);

                // Only the part of the name before the first "::" is shown, and a name without
                // "::" is shown in full. The whole name, separators included, is still used for
                // the file name.
                itemViewHolder.titleText.setText(entry.getName().split("::")[0]);
                itemViewHolder.subtitleText.setText(entry.getDistrict());
                itemViewHolder.detailText.setText(entry.getTahsil());
                itemViewHolder.extraText.setText(entry.getVillage());

                // Index captured at bind time; each removal calls notifyDataSetChanged, which
                // rebinds every row so each listener gets a fresh index.
                final int sel=pos;


                itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Looks up StrictMode's disableDeathOnFileUriExposure by reflection
                            // and calls it as a static method; if the lookup or the call fails,
                            // the exception is printed and the click carries on.
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        }catch(Exception e){
                            e.printStackTrace();
                        }


                        // Saved PDFs sit directly in the app's internal files directory, named
                        // after the entry's full name plus .pdf.
                        String targetPath = getApplicationContext().getFilesDir().getPath() + "/";
                        File targetLocation = new File(targetPath,entry.getName() + ".pdf");
                        if (targetLocation.exists()) {
                            // FileProvider turns the internal file into a content Uri under the
                            // com.mobile.rjkhata.provider authority. The read-grant flag lets the
                            // viewer app open it, and NO_HISTORY keeps the viewer out of the back
                            // stack once the user leaves it.
                            Uri uriFile = FileProvider.getUriForFile(context, "com.mobile.rjkhata.provider", targetLocation);
                            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenintent.setDataAndType(uriFile, "application/pdf");
                            pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                // With no app able to view PDFs, the exception is only printed and
                                // nothing is shown to the user.
                                startActivity(pdfOpenintent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            // A missing file is treated as a stale entry: its row is deleted from
                            // the saved table by id and it is dropped from the list.
                            UiUtils.showToast(context, "File Not Found.\n Please save file Again!!!");
                            String sql="delete from saved where id="+entry.getId()+";";
                            dbHelper.execSql(sql);

                            savedList.remove(sel);
                            notifyDataSetChanged();

                        }


                    }
                });
                // Same flow as tapping the row itself: open the PDF or, if the file is gone, drop
                // the entry.
                itemViewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        String targetPath = getApplicationContext().getFilesDir().getPath() + "/";
                        File targetLocation = new File(targetPath,entry.getName() + ".pdf");
                        if (targetLocation.exists()) {
                            Uri uriFile = FileProvider.getUriForFile(context, "com.mobile.rjkhata.provider", targetLocation);
                            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenintent.setDataAndType(uriFile, "application/pdf");
                            pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(pdfOpenintent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            UiUtils.showToast(context, "File Not Found.\n Please save file Again!!!");
                            String sql="delete from saved where id="+entry.getId()+";";
                            dbHelper.execSql(sql);
                            savedList.remove(sel);
                            notifyDataSetChanged();

                        }
                    }
                });
                itemViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        }catch(Exception e){
                            e.printStackTrace();
                        }


                        String targetPath = getApplicationContext().getFilesDir().getPath() + "/";
                        File targetLocation = new File(targetPath,entry.getName() + ".pdf");
                        if (targetLocation.exists()) {
                            try {
                                // Builds the authority from the package name and shows a chooser
                                // so the user picks the receiving app; a missing PDF is handled
                                // the same way as in the view handlers.
                                Uri pdfUri = FileProvider.getUriForFile(context, getPackageName() + ".provider", targetLocation);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                                startActivity(Intent.createChooser(shareIntent, "Share"));

                            } catch (ActivityNotFoundException e) {

                                e.printStackTrace();

                            }

                        }
                        else{
                            UiUtils.showToast(getApplicationContext(), "File Not Found.\n Please save file Again!!!");
                            String sql="delete from saved where id="+entry.getId()+";";
                            dbHelper.execSql(sql);

                            savedList.remove(sel);
                            notifyDataSetChanged();

                        }

                    }
                });


                // Removes the entry's row and list item at once, with no confirmation; no file is
                // touched here.
                itemViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String sql="delete from saved where id="+entry.getId()+";";
                        dbHelper.execSql(sql);

                        savedList.remove(sel);
                        notifyDataSetChanged();
                    }
                });
            }
        }




        @Override
        public int getItemCount() {
            // One more than the entry count, for the spacer row. With 3 entries, positions 0 to 2
            // are entries and 3 is the spacer.
            return savedList.size()+1;
        }






        /**
         * Holds the four text fields and three action buttons of row_article, looked up once per
         * inflated row.
         */
        public class SavedItemViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            TextView subtitleText;
            TextView detailText;
            TextView extraText;
            ConstraintLayout itemLayout;
            LinearLayout viewButton;
            LinearLayout shareButton;
            LinearLayout deleteButton;

            public SavedItemViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_layout);
                titleText = itemView.findViewById(R.id.title_text);
                subtitleText = itemView.findViewById(R.id.subtitle_text);
                detailText = itemView.findViewById(R.id.detail_text);
                extraText = itemView.findViewById(R.id.extra_text);
                viewButton = itemView.findViewById(R.id.view_btn);
                shareButton = itemView.findViewById(R.id.share_btn);
                deleteButton = itemView.findViewById(R.id.delete_btn);
            }
        }

        public class SavedSpacerViewHolder extends RecyclerView.ViewHolder {
            LinearLayout leftLayout;
            LinearLayout rightLayout;

            SavedSpacerViewHolder(View itemView) {
                super(itemView);
                leftLayout = itemView.findViewById(R.id.left_layout);
                rightLayout = itemView.findViewById(R.id.right_layout);
            }
        }
    }
}
