/*
 * Shows a swipeable pager of twelve calendar images, one per month, opened at the current month.
 * Previous and next buttons step one page and are hidden at the first and last page. Images are
 * fetched with Picasso through an inner PagerAdapter that reads the activity's imageUrls array.
 * Back presses and the toolbar's navigation arrow both go through showAdThenClose, which tries the
 * interstitial kept by adManager before finishing. adManager is built in onCreate and read by
 * showAdThenClose and by the Facebook listener; a banner is loaded into adView at the end of
 * onCreate.
 */
package com.mobile.rjkhata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class CalanderActivity extends AppCompatActivity
{
    MyApplication application;
    Context context;
    InterstitialManager adManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    LinearLayout adView;

    /**
     * Looked up with findViewById in onCreate rather than bound by annotation. The page-change
     * listener and both click handlers change their visibility.
     */
    private ImageButton prevButton, nextButton;
    ViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    //This is our picture URLs
    String[] imageUrls = new String[]
            {
                    "http://calendar.example/app/calander/rj/202201.jpg",
                    "http://calendar.example/app/calander/rj/202202.jpg",
                    "http://calendar.example/app/calander/rj/202203.jpg",
                    "http://calendar.example/app/calander/rj/202204.jpg",
                    "http://calendar.example/app/calander/rj/202205.jpg",
                    "http://calendar.example/app/calander/rj/202206.jpg",
                    "http://calendar.example/app/calander/rj/202207.jpg",
                    "http://calendar.example/app/calander/rj/202208.jpg",
                    "http://calendar.example/app/calander/rj/202209.jpg",
                    "http://calendar.example/app/calander/rj/202210.jpg",
                    "http://calendar.example/app/calander/rj/202211.jpg",
                    "http://calendar.example/app/calander/rj/202212.jpg"
            };
    /**
     * Back and toolbar navigation end here instead of finishing directly. Every branch ends in
     * closeActivity, either at once or from a callback: onAdDismissed or onAdFailedToShow of the
     * handle, or onInterstitialDismissed after show().
     */
    public void showAdThenClose() {
        // Posted to the UI thread because showing an ad and finishing both act on the activity's
        // window; when already on that thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitial.InterstitialAdHandle adHandle = adManager.getAd();
                if (adHandle != null) {
                    adHandle.setFullScreenContentCallback(new ads.AdEventListener() {
                        @Override
                        public void onAdFailedToShow(ads.AdError2 error) {
                            closeActivity();
                        }

                        @Override
                        public void onAdShown() {
                            // The activity stays open here; it closes only in onAdDismissed or
                            // onAdFailedToShow.
                            adManager.clearAd();
                        }

                        @Override
                        public void onAdDismissed() {
                            closeActivity();
                        }
                    });
                    adHandle.show(CalanderActivity.this);
                } else {
                    // Fallback: try FAN interstitial directly
                    com.facebook.ads.InterstitialAd fanInterstitial = adManager.getInterstitial();
                    if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                        // A loaded Facebook ad that has been invalidated is not shown, and the
                        // activity closes at once instead.
                        if (fanInterstitial.isAdInvalidated()) {
                            closeActivity();
                        } else {
                            // No close here: fanListener's onInterstitialDismissed, set up in
                            // onCreate, calls closeActivity when the user closes the ad.
                            fanInterstitial.show();
                        }
                    } else {
                        closeActivity();
                    }
                }
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity directly; it finishes only
        // through closeActivity.
        showAdThenClose();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rj_calander);
        // Must follow setContentView, because binding looks up toolbar and adView in the inflated
        // layout; before this call both fields are null.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        context = this;
        application = (MyApplication) getApplication();

        com.facebook.ads.InterstitialAdListener fanListener = new com.facebook.ads.InterstitialAdListener() {
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {}
            public void onAdLoaded(com.facebook.ads.Ad ad) {}
            public void onAdClicked(com.facebook.ads.Ad ad) {}
            public void onLoggingImpression(com.facebook.ads.Ad ad) {}
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                closeActivity();
            }
            // A load error is passed on to adManager.onAdClosed and does not close the activity.
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                adManager.onAdClosed();
            }
        };
        // Created and loading as soon as the screen opens, so an ad may be ready by the time back
        // is pressed.
        adManager = new InterstitialManager(context, fanListener);
        adManager.loadAd();

        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);
        viewPager = findViewById(R.id.view_pager);

        //Initialize the pagerAdapter
        pagerAdapter = new PhotoPagerAdapter(this, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        // Calendar.MONTH counts from 0, so it matches the array index: in March it is 2, and the
        // third image is shown first.
        int month = Calendar.getInstance().get(Calendar.MONTH);

        // These button checks run only once. After that, the page listener and the click handlers
        // keep the buttons' visibility in step with the page.
        if (month == 0)
        {
            prevButton.setVisibility(View.GONE);
        }

        if (month == 11)
        {
            nextButton.setVisibility(View.GONE);
        }

        viewPager.setCurrentItem(month);
        prevButton.setBackgroundResource(R.drawable.shape_button);
        nextButton.setBackgroundResource(R.drawable.shape_button);
        // OnPageChangeListener
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    // Called during a drag with the leftmost visible page. At page 0 only prev is
                    // hidden, at page 11 only next is hidden, and any page in between shows both.
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                  int positionOffsetPixels) {

                        if (position == 0) {
                            prevButton.setVisibility(View.GONE);
                        } else if (position == 11) {
                            nextButton.setVisibility(View.GONE);
                        } else {
                            prevButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        // OnClickListener for prevButton
        prevButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Example: from page 1, previous becomes 0, the prev button is hidden and page 0
                // is shown. From page 5 it moves to 4 with both buttons visible. At page 0 nothing
                // happens.
                int previous = viewPager.getCurrentItem();
                if (previous > 0)
                {

                    previous = previous - 1;

                    if (previous == 0)
                    {
                        prevButton.setVisibility(View.GONE);
                        viewPager.setCurrentItem(previous);
                    }
                    else
                    {

                        prevButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(previous);
                    }
                }
            }
        });

        // OnClickListener for nextButton
        nextButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Mirror of the prev handler, with 11 as the last index: from page 10, next
                // becomes 11 and the next button is hidden. At page 11 the click does nothing.
                int next = viewPager.getCurrentItem();
                if (next < 11)
                {

                    next++;

                    if (next == 11)
                    {
                        nextButton.setVisibility(View.GONE);
                        viewPager.setCurrentItem(next);

                    }

                    else

                    {
                        prevButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(next);


                    }
                }
            }
        });
        new BannerAdLoader(context, adView).loadBanner();
    }
    /**
     * Supplies one inflated pager_item per URL. The pager calls instantiateItem for pages it needs
     * and destroyItem for pages it drops.
     */
    private class PhotoPagerAdapter extends PagerAdapter
    {
        private Context context;
        private String[] imageUrls;
        /**
         * Overwritten by each instantiateItem call, so it refers only to the latest page's image
         * view.
         */
        private TouchImageView photoView;
        private LayoutInflater inflater;

        public PhotoPagerAdapter(Context context, String[] urls)
        {
            this.context = context;
            this.imageUrls = urls;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the item view itself, so an identity check is
            // enough. The cast requires pager_item's root to be a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the view is added to container just below;
            // PagerAdapter leaves adding the view to the adapter.
            View itemView = inflater.inflate(R.layout.pager_item, container, false);

            photoView = itemView.findViewById(R.id.imageview);
            //Load the Image
            Picasso.get().load(CalanderActivity.this.imageUrls[position]).placeholder(R.drawable.calander).into(photoView);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Takes the same LinearLayout that instantiateItem returned as the key out of the
            // container.
            container.removeView((LinearLayout) object);
        }

    }
}
