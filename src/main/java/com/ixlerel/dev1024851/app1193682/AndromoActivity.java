package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen. onCreate applies the screen's style and content view; setupActivity sets
 * the title, the up button of a detail screen and hands on the privacy consent.
 */
public abstract class AndromoActivity extends AppCompatActivity {
	protected boolean postponeTransition = false;
	protected boolean dataLoaded = false;

	/**
	 * Hands the consent stored by the settings screen to the ad networks. The mode "none" asks the
	 * user nothing, so the check always passes.
	 */
	public static class PrivacyHelper {
		public boolean check(Context context, String mode) {
			boolean consent = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ads_consent", false);
			AppLovinInterstitial.setUserConsent(context.getApplicationContext(), consent);
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(getStyleResId());
		super.onCreate(savedInstanceState);
		initContentView();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The consent may have changed on another screen, so it is handed on again before the ads
		// are reloaded.
		if (checkPrivacyStatus()) {
			loadContentAd();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdLoader.onActivityDestroyed(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && isDetailActivity()) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void setupActivity() {
		setTitle(getActivityTitle());
		ActionBar ab = getSupportActionBar();
		if (ab != null && isDetailActivity()) {
			ab.setDisplayHomeAsUpEnabled(true);
		}
		checkPrivacyStatus();
	}

	protected abstract void initContentView();

	/**
	 * The theme the manifest gives this screen, or the application's.
	 */
	protected int getStyleResId() {
		try {
			return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
		} catch (PackageManager.NameNotFoundException e) {
			return R.style.AppTheme;
		}
	}

	protected String getActivityTitle() {
		return getTitle().toString();
	}

	protected String getActivityType() {
		return "Dashboard";
	}

	protected boolean isDetailActivity() {
		return false;
	}

	protected boolean isAdsEnabled() {
		return true;
	}

	protected boolean checkPrivacyStatus() {
		return new PrivacyHelper().check(this, "none");
	}

	public String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	public void loadContentAd() {
	}

	protected boolean isConfigured(Context context) {
		return true;
	}

	protected void loadData() {
		dataLoaded = true;
	}
}
