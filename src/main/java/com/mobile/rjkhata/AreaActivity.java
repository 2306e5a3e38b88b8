/*
 * Converts an area typed in the first text field between seven land units, shows the result in the
 * second field, and plays an interstitial ad before the screen closes. Two sets of radio buttons
 * pick the source and target unit. Each button's listener stores a unit number in fromUnit or
 * toUnit, updates the matching label and reruns convertArea on the current input. A text watcher
 * reruns the conversion on every edit, so the result follows both the typed value and the chosen
 * pair. Back presses and the toolbar's navigation button go through showAdThenExit, which finishes
 * the activity after an ad is dismissed or fails, or at once when no ad is available.
 */
package com.mobile.rjkhata;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.UiUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.AdEventListener;
import ads.AdError2;
import interstitial.InterstitialAdHandle;

public class AreaActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these annotated fields during ButterKnife.bind in onCreate, so they are
     * null before that call; ButterKnife needs them to be non-private.
     */
    @BindView(R.id.adView)
    LinearLayout adView;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.edtTxt1)
    EditText edtTxt1;
    @BindView(R.id.edtTxt2)
    EditText edtTxt2;
    @BindView(R.id.guideline10)
    Guideline guideline10;
    @BindView(R.id.guideline8)
    Guideline guideline8;
    @BindView(R.id.guideline9)
    Guideline guideline9;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.print)
    ImageView print;
    /**
     * radio1 to radio7 set fromUnit to 1..7 and radio11 to radio17 set toUnit to 1..7, as their
     * listeners in onCreate show.
     */
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio11)
    RadioButton radio11;
    @BindView(R.id.radio12)
    RadioButton radio12;
    @BindView(R.id.radio13)
    RadioButton radio13;
    @BindView(R.id.radio14)
    RadioButton radio14;
    @BindView(R.id.radio15)
    RadioButton radio15;
    @BindView(R.id.radio16)
    RadioButton radio16;
    @BindView(R.id.radio17)
    RadioButton radio17;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;
    @BindView(R.id.radio7)
    RadioButton radio7;
    @BindView(R.id.rg)
    RadioGroup radioGrpMain;
    @BindView(R.id.rg2)
    RadioGroup radioGrpMain1;
    @BindView(R.id.textFrom)
    TextView textFrom;
    @BindView(R.id.textTo)
    TextView textTo;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    MyApplication application;
    /**
     * Holds the activity itself, assigned in onCreate; it is passed to the ad manager, the banner
     * loader and the toast helper.
     */
    Context context;
    // Index 0 is unused; units are numbered 1..7 to match the radio buttons
    String[] units = new String[]{
            "",
            "Bigha",
            "Acres",
            "Hectares",
            "Sq. Feet",
            "Sq. Meters",
            "Sq. Kilometers",
            "Sq. Yards"
    };
    /**
     * Both values index units and select branches in convertArea, fromUnit the outer switch and
     * toUnit the inner one. They start as Bigha to Acres until a radio listener changes them.
     */
    int fromUnit = 1;
    int toUnit = 2;
    /**
     * Created and told to load in onCreate; showAdThenExit reads its ads, and the Facebook
     * listener's onError reports to it.
     */
    InterstitialManager adManager;

    /**
     * Uses the toolbar's window token because any view attached to the window serves; any
     * exception is swallowed so that back navigation still goes on to the ad and exit step.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gets the result by parsing value, choosing one multiplier from the fromUnit and toUnit pair,
     * and writing number times that multiplier as text into edtTxt2. For example, fromUnit 2
     * (Acres), toUnit 4 (Sq. Feet) and "2" give 2 * 43560 = 87120.0. An empty value parses as "0"
     * and writes "0.0". Text that is not a decimal number makes parseDouble throw
     * NumberFormatException.
     */
    public void convertArea(String value) {
        // The leading "0" lets a lone "." read as 0, as the text watcher's prefixed text does.
        double number = Double.parseDouble("0" + value);
        // A pair with either unit outside 1..7 matches no case and leaves edtTxt2 unchanged.
        switch (fromUnit) {
            case 1:
                switch (toUnit) {
                    case 1:
                        // Appending "" formats through Double.toString, so even a same-unit
                        // conversion shows a decimal part: "5" becomes "5.0".
                        edtTxt2.setText(number * 1 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 0.625 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 0.2529 + "");
                        break;
                    case 4:
                        edtTxt2.setText(number * 27225 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 2529.2853 + "");
                        break;
                    case 6:
                        edtTxt2.setText(number * 0.0025 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 3025 + "");
                        break;
                }
                break;
            case 2:
                switch (toUnit) {
                    case 1:
                        edtTxt2.setText(number * 1.6 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 1 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 0.404686 + "");
                        break;
                    case 4:
                        edtTxt2.setText(number * 43560 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 4046.86 + "");
                        break;
                    case 6:
                        edtTxt2.setText(number * 0.00404686 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 4840 + "");
                        break;
                }
                break;
            case 3:
                switch (toUnit) {
                    case 1:
                        edtTxt2.setText(number * 3.9537 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 2.47105 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 1 + "");
                        break;
                    case 4:
                        edtTxt2.setText(number * 107639 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 10000 + "");
                        break;
                    case 6:
                        edtTxt2.setText(number * 0.01 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 11959.9 + "");
                        break;
                }
                break;
            case 4:
                switch (toUnit) {
                    case 1:
                        edtTxt2.setText(number * 0.00003673094582 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 2.2957e-5 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 9.2903682889e-6 + "");
                        break;
                    case 4:
                        edtTxt2.setText(number * 1 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 0.092903 + "");
                        break;
                    case 6:
                        // Very small results show in scientific notation: 1 Sq. Foot to Sq.
                        // Kilometers gives 9.2903E-8, because Double.toString uses exponent form
                        // below 10^-3.
                        edtTxt2.setText(number * 9.2903e-8 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 0.111111 + "");
                        break;
                }
                break;
            case 5:
                switch (toUnit) {
                    case 1:
                        edtTxt2.setText(number * 0.0003953686105 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 0.000247105 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 0.0001 + "");
                        break;
                    case 4:
                        edtTxt2.setText(number * 10.7639 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 1 + "");
                        break;
                    case 6:
                        edtTxt2.setText(number * 0.000001 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 1.19599 + "");
                        break;
                }
                break;
            case 6:
                switch (toUnit) {
                    case 1:
                        edtTxt2.setText(number * 395.3686105 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 247.105 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 100 + "");
                        break;
                    case 4:
                        // Large results also switch to exponent form at 10^7 or more: 1 Sq.
                        // Kilometer to Sq. Feet shows "1.076E7" rather than "10760000.0".
                        edtTxt2.setText(number * 10760000 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 1000000 + "");
                        break;
                    case 6:
                        edtTxt2.setText(number * 1 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 1196000 + "");
                        break;
                }
                break;
            case 7:
                switch (toUnit) {
                    case 1:
                        edtTxt2.setText(number * 0.0003305785446 + "");
                        break;
                    case 2:
                        edtTxt2.setText(number * 0.000206612 + "");
                        break;
                    case 3:
                        edtTxt2.setText(number * 8.3613e-5 + "");
                        break;
                    case 4:
                        edtTxt2.setText(number * 9 + "");
                        break;
                    case 5:
                        edtTxt2.setText(number * 0.836127 + "");
                        break;
                    case 6:
                        edtTxt2.setText(number * 8.3613e-7 + "");
                        break;
                    case 7:
                        edtTxt2.setText(number * 1 + "");
                        break;
                }
                break;
        }
    }

    /**
     * Shows at most one interstitial, preferring the handle from getAd() over the Facebook ad. The
     * activity finishes when the shown ad is dismissed or fails to show, or at once when neither ad is available.
     */
    public void showAdThenExit() {
        // The ad calls and finish run on the main thread; when this is already called there,
        // runOnUiThread runs the block at once.
        runOnUiThread(() -> {
            InterstitialAdHandle admobAd = adManager.getAd();

            // The handle from getAd() takes priority; only when it is null is the Facebook
            // interstitial considered.
            if (admobAd != null) {
                admobAd.setFullScreenContentCallback(new AdEventListener() {
                    @Override
                    public void onAdDismissed() {
                        AreaActivity.this.closeActivity();
                    }

                    @Override
                    public void onAdFailedToShow(AdError2 adError) {
                        AreaActivity.this.closeActivity();
                    }

                    @Override
                    public void onAdShown() {
                        // Clearing the manager's ad once it is on screen means a later call to
                        // getAd() does not return this same handle again.
                        adManager.clearAd();
                    }
                });

                admobAd.show(AreaActivity.this);
                // Returns without closing; onAdDismissed or onAdFailedToShow finishes the activity.
                return;
            }

            InterstitialAd fbAd = adManager.getInterstitial();

            // A Facebook ad that is not yet loaded counts as unavailable and drops through to
            // closing at once.
            if (fbAd != null && fbAd.isAdLoaded()) {
                // An invalidated ad is not shown; the activity closes instead of waiting for a
                // dismissal that would never come.
                if (fbAd.isAdInvalidated()) {
                    closeActivity();
                } else {
                    // Nothing closes the activity here; onInterstitialDismissed in the listener
                    // built in onCreate calls closeActivity when the user leaves the ad.
                    fbAd.show();
                }
                return;
            }

            closeActivity();
        });
    }

    /**
     * Every exit path in this class funnels through this method: both ad callback sets and the
     * no-ad case.
     */
    public void closeActivity() {
        finish();
    }

    /**
     * super.onBackPressed is not called, so the screen closes only through closeActivity once the
     * ad step has finished.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        showAdThenExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind can find the views,
        // and binding must happen before any listener below touches a bound field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        context = this;
        application = ((MyApplication) getApplication());
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the Facebook interstitial is the point where the exit started by
                // showAdThenExit completes.
                closeActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a Facebook ad error only the manager is notified; the activity is not
                // finished from this callback.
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

        // The listener is passed in so Facebook ad events reach the callbacks above. Loading
        // starts as the screen opens, so an ad may be ready by the time the user goes back.
        adManager = new InterstitialManager(context, listener);
        adManager.loadAd();
        // The navigation button reuses the back-press path, so it also shows an ad before
        // finishing.
        toolbar.setNavigationOnClickListener(view -> {
            hideKeyboard();
            onBackPressed();
        });
        // Within a RadioGroup, onCheckedChanged fires for both the newly checked and the newly
        // unchecked button. Acting only when isChecked is true updates the label and unit once per change.
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[1]);
                    fromUnit = 1;
                    // The length check keeps an empty input from writing "0.0" into the result.
                    // The raw text is passed without a "0" prefix; convertArea adds its own.
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[2]);
                    fromUnit = 2;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[3]);
                    fromUnit = 3;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[4]);
                    fromUnit = 4;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[5]);
                    fromUnit = 5;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[6]);
                    fromUnit = 6;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textFrom.setText(units[7]);
                    fromUnit = 7;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        // Target-unit listeners mirror the source ones but set textTo and toUnit, so either radio
        // set can change independently of the other.
        radio11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[1]);
                    toUnit = 1;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[2]);
                    toUnit = 2;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[3]);
                    toUnit = 3;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[4]);
                    toUnit = 4;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[5]);
                    toUnit = 5;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[6]);
                    toUnit = 6;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        radio17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    textTo.setText(units[7]);
                    toUnit = 7;
                    if (edtTxt1.getText().toString().length() > 0)
                        convertArea(edtTxt1.getText().toString());
                }
            }
        });
        edtTxt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Prefixing "0" lets input such as ".5" parse as 0.5. convertArea adds another
                // "0", so it parses "00.5", which is still 0.5.
                if (editable.toString().length() > 0) {
                    // Only a value above zero is converted. "0", "0.0" or "." show a toast and
                    // leave edtTxt2 holding its previous result.
                    if (Double.parseDouble("0" + editable.toString()) > 0) {
                        convertArea("0" + editable.toString());
                    } else {
                        UiUtils.showToast(context, "Please enter value");
                    }
                } else {
                    // Clearing the input clears the result and both hints, so no stale conversion
                    // stays on screen.
                    edtTxt2.setText("");
                    edtTxt2.setHint("");
                    edtTxt1.setHint("");
                }
            }
        });
        // The banner is placed in the adView container bound above; it loads separately from the
        // interstitial.
        new BannerAdLoader(context, adView).loadBanner();
    }
}
