/*
 * Loan calculator screen. A tap on btnSearch checks the amount, annual rate and term fields,
 * computes the fixed monthly payment, total payment and total interest, and writes them into three
 * result fields. The arithmetic is split over small float helpers that onClick combines. Back
 * presses and the toolbar arrow hide the keyboard and then go through showAdThenClose, which shows
 * an interstitial held by adManager, built in onCreate, before finishing.
 */
package com.mobile.rjkhata;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.UiUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoanActivity extends AppCompatActivity {
	Context context;
	MyApplication application;
	InterstitialManager adManager;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(2131296504)
	EditText edtTxt1;
	@BindView(2131296505)
	EditText edtTxt2;
	@BindView(2131296506)
	EditText edtTxt3;
	@BindView(R.id.edtTxtLoan)
	EditText edtTxtLoan;
	@BindView(R.id.edtTxtInt)
	EditText edtTxtInt;
	@BindView(R.id.edtTxtTerm)
	EditText edtTxtTerm;
	@BindView(R.id.textView7)
	TextView textView7;
	@BindView(R.id.print)
	ImageView print;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.btnSearch)
	Button btnSearch;
	@BindView(R.id.cardView)
	CardView cardView;
	@BindView(R.id.adView)
	LinearLayout adView;

	/**
	 * Uses the toolbar's window token, since any view attached to the window serves. Any exception
	 * is ignored, so a back press still goes ahead.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
		} catch (Exception ignored) {
		}
	}

	// Helper functions
	public float decrementOne(float x) {
		return x - 1;
	}

	/**
	 * (1 + r) raised to n: the growth of one unit over n periods.
	 */
	public float compoundFactor(float monthlyRate, float n) {
		return (float) Math.pow(1 + monthlyRate, n);
	}

	public float divide(float a, Float b) {
		return a / b;
	}

	public float product3(float a, float b, float c) {
		return a * b * c;
	}

	public float monthlyRate(float annualRate) {
		// Turns an annual percent into a monthly fraction: 12 becomes 0.01.
		return annualRate / 12 / 100;
	}

	public float identity(float x) {
		return x;
	}

	public float multiply(float a, Float b) {
		return a * b;
	}

	public float subtract(float a, float b) {
		return a - b;
	}

	public void showAdThenClose() {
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
							adManager.clearAd();
						}

						@Override
						public void onAdDismissed() {
							closeActivity();
						}
					});
					// The activity closes only from onAdDismissed or onAdFailedToShow above.
					adHandle.show(LoanActivity.this);
				} else {
					com.facebook.ads.InterstitialAd fanInterstitial = adManager.getInterstitial();
					if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
						if (fanInterstitial.isAdInvalidated()) {
							closeActivity();
						} else {
							// Closing then comes from fanListener's onInterstitialDismissed.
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
		// Hides the keyboard before the ad is shown or the activity finishes.
		hideKeyboard();
		showAdThenClose();
	}

	@OnClick(R.id.btnSearch)
	public void onClick() {

		// Prefixing 0 makes an empty field parse as 0 and show its prompt. A value such as 5
		// becomes 05 and .5 becomes 0.5, which parse to the same numbers.
		if (Double.parseDouble("0" + edtTxtLoan.getText().toString()) <= 0) {
			UiUtils.showToast(context, "Please enter Loan Amount");
		} else if (Double.parseDouble("0" + edtTxtInt.getText().toString()) <= 0) {
			UiUtils.showToast(context, "Please enter Interest Rate");
		} else if (Double.parseDouble("0" + edtTxtTerm.getText().toString()) <= 0) {
			UiUtils.showToast(context, "Please enter Loan Term");

		} else {
			float loanAmount = Float.parseFloat("0" + edtTxtLoan.getText().toString());
			float interestRate = Float.parseFloat("0" + edtTxtInt.getText().toString());
			float loanAmount2 = identity(loanAmount);
			float monthlyRate = monthlyRate(interestRate);
			float loanTerm = Float.parseFloat("0" + edtTxtTerm.getText().toString());
			// The term is used as the number of monthly periods, since the rate is monthly.
			float compoundFactor = compoundFactor(monthlyRate, loanTerm);
			// Monthly payment is P·r·(1+r)^n / ((1+r)^n − 1). Example: 100000 at 12 % over 12
			// gives r = 0.01 and a factor of about 1.1268. That makes the payment about 8884.88,
			// the total about 106618.6 and the interest about 6618.6.
			float monthlyPayment = divide(product3(loanAmount2, monthlyRate, compoundFactor),
					decrementOne(compoundFactor));
			float totalPayment = multiply(monthlyPayment, loanTerm);
			float totalInterest = subtract(totalPayment, loanAmount2);
			// Results are shown unrounded, as float strings.
			edtTxt1.setText(String.valueOf(monthlyPayment));
			edtTxt2.setText(String.valueOf(totalInterest));
			edtTxt3.setText(String.valueOf(totalPayment));
			hideKeyboard();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rj_loan);
		ButterKnife.bind(this);
		context = this;
		application = (MyApplication) getApplication();
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				onBackPressed();
			}
		});
		com.facebook.ads.InterstitialAdListener fanListener = new com.facebook.ads.InterstitialAdListener() {
			public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
			}

			public void onAdLoaded(com.facebook.ads.Ad ad) {
			}

			public void onAdClicked(com.facebook.ads.Ad ad) {
			}

			public void onLoggingImpression(com.facebook.ads.Ad ad) {
			}

			public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
				closeActivity();
			}

			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
				adManager.onAdClosed();
			}
		};
		// Starts loading when the screen opens. The listener closes the activity when the Facebook
		// ad is dismissed and passes load errors to adManager.onAdClosed.
		adManager = new InterstitialManager(context, fanListener);
		adManager.loadAd();
		new BannerAdLoader(context, adView).loadBanner();

	}

}
