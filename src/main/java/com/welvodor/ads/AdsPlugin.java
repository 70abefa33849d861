/*
 * Bridges the game host to the AMAAdMob ad library as one shared plugin. setup, posted to the UI
 * thread, pushes mediation and partner settings from GameConfig into AMAAdMobConfig, creates the
 * AMAAdMob instance and overlays a full-screen banner layout whose container later receives the
 * banner view. showBanner and hideBanner toggle hasBanner and attach or remove that view on the UI
 * thread; pause removes it and resume re-adds it. Interstitial outcomes go back to the host
 * through sendMessage. initialize must come after onActivityCreate has stored the activity, since
 * setup posts through it.
 */
package com.welvodor.ads;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garsazo.ads.AMAAdMob;
import com.garsazo.ads.AMAAdMobConfig;
import com.garsazo.ads.AMAAdMobListener;
import com.garsazo.ads.AMAAdView;
import com.welvodor.game.GameConfig;
import com.welvodor.game.MandoPlugin;

public class AdsPlugin extends MandoPlugin implements AMAAdMobListener {

	// Constants ////////////////////////////////////////////////////////
	
	private static final String TAG = "Mando / AMA Ads";
	
	private static AdsPlugin s_oInstance = null;
	
	/**
	 * Created on the first call and returned on every later call.
	 */
	public static AdsPlugin instance(){

		if( s_oInstance == null ){
			s_oInstance = new AdsPlugin();
		}

		return s_oInstance;
	}
	
	private Activity m_oActivity;
	
	private RelativeLayout _bannerView;
	private AMAAdView banner;
	/**
	 * Whether the host currently wants a banner; addBanner attaches only while this is true, so it
	 * is set before scheduling and cleared before removal.
	 */
	private boolean hasBanner = false;
	/**
	 * Set when the screen scaling in setup fails; showBanner then ignores every request, and
	 * nothing in the class clears it again.
	 */
	private boolean _disableBannerAds = false;
	
	/**
	 * Lifecycle callbacks act only once initialize has run.
	 */
	private boolean _bIsInitialized = false;
	
	

	@Override
	public String getName() {
		return "com.welvodor.ads";
	}
	
	public void initialize(){
		
		_bIsInitialized = true;
		
		setup();
	}

	@Override
	public void onActivityCreate(Activity activity, Bundle bundle){
		
		logd( TAG, "AdsPlugin.onActivityCreate" );
		
		m_oActivity = activity;
		// Re-runs setup for a new activity after initialize, so config and the banner layout are
		// rebuilt on the new content view.
		if( _bIsInitialized )
			setup();
	}
	
	public void setup(){
		
		m_oActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// Cleared because the fresh layout has no banner attached yet; the next showBanner
				// schedules a new one.
				hasBanner = false;
		        
				// Set mediation IDs (if configured)
				
				String MEDIATION_ID_BANNER = GameConfig.getString("mando.ama.mediation.id.banner");
				String MEDIATION_ID_SPLASH = GameConfig.getString("mando.ama.mediation.id.splash");
				String MEDIATION_ID_INTERSITIAL_FULL = GameConfig.getString("mando.ama.mediation.id.interstitial.full");
				String MEDIATION_ID_INTERSITIAL_OFFERS = GameConfig.getString("mando.ama.mediation.id.interstitial.offers");
	
				// Each placement ID is written only when configured and non-empty; otherwise no
				// entry is written for it.
				if( MEDIATION_ID_BANNER != null && MEDIATION_ID_BANNER.length() > 0 )
					AMAAdMobConfig.setConfigEntry("AdMobBannerPlacementID", MEDIATION_ID_BANNER, 0);
	
				if( MEDIATION_ID_INTERSITIAL_FULL != null && MEDIATION_ID_INTERSITIAL_FULL.length() > 0 )
					AMAAdMobConfig.setConfigEntry("AdMobInterstitialPlacementID", MEDIATION_ID_INTERSITIAL_FULL, 0);
				
				if( MEDIATION_ID_SPLASH != null && MEDIATION_ID_SPLASH.length() > 0 )
					AMAAdMobConfig.setConfigEntry("AdMobSplashInterstitialPlacementID", MEDIATION_ID_SPLASH, 0);
				
				if( MEDIATION_ID_INTERSITIAL_OFFERS != null && MEDIATION_ID_INTERSITIAL_OFFERS.length() > 0 )
					AMAAdMobConfig.setConfigEntry("AdMobOfferwallInterstitialPlacementID", MEDIATION_ID_INTERSITIAL_OFFERS, 0);
				
				// Define ad mediation timeout for banner ads and interstitials
				
				String MEDIATION_TIMEOUT = GameConfig.getString("mando.ama.mediation.timeout");
				// An absent or empty timeout still writes an entry, with "5" as the value.
				if( MEDIATION_TIMEOUT != null && MEDIATION_TIMEOUT.length() > 0 )
					AMAAdMobConfig.setConfigEntry("ConfigTimer", MEDIATION_TIMEOUT, 0);
				else
					AMAAdMobConfig.setConfigEntry("ConfigTimer", "5", 0); //default is 5
				
				// List AMA Games banner IDs and links
				
				int [] AMA_BANNERS = new int[] {R.drawable.love_test_calculator_vampire, R.drawable.animal_tycoon};
				// The two arrays are listed in matching order, one link per drawable.
				String [] AMA_LINKS = new String[] {"https://play.google.com/store/apps/details?id=com.example.gamefirst", "https://play.google.com/store/apps/details?id=com.example.gamesecond"};
				
				AMAAdMobConfig.setCustomGMGBannerIds(AMA_BANNERS);
				AMAAdMobConfig.setCustomGMGLinks(AMA_LINKS);
		        
				// Set third party ad partner's parameters
				
				String CHARTBOOST_APP_ID = GameConfig.getString("mando.chartboost.appid");
				String CHARTBOOST_SIGNATURE = GameConfig.getString("mando.chartboost.signature");
				String MILLENIAL_INTERSTITIAL_APP_ID = GameConfig.getString("mando.millenialmedia.interstitial.appid");
				String MILLENIAL_BANNER_APP_ID = GameConfig.getString("mando.millenialmedia.banner.appid");
				
				// The signature is written only together with the app ID, and is written even when
				// it is itself null or empty.
				if( CHARTBOOST_APP_ID != null && CHARTBOOST_APP_ID.length() > 0 ){
					AMAAdMobConfig.setConfigEntry("ChartBoostAppID", CHARTBOOST_APP_ID, 0);
					AMAAdMobConfig.setConfigEntry("ChartBoostAppSignatureID", CHARTBOOST_SIGNATURE, 0);
				}
		
				if( MILLENIAL_INTERSTITIAL_APP_ID != null && MILLENIAL_INTERSTITIAL_APP_ID.length() > 0 )
					AMAAdMobConfig.setConfigEntry("MillenialInterstitialAPID", MILLENIAL_INTERSTITIAL_APP_ID, 0);
				
				if( MILLENIAL_BANNER_APP_ID != null && MILLENIAL_BANNER_APP_ID.length() > 0 )
					AMAAdMobConfig.setConfigEntry("MillenialBannerAPID", MILLENIAL_BANNER_APP_ID, 0);
				
				// Create ad mob plugin
		        
				AMAAdMob.getInstance( m_oActivity );
		        
		        // Create layout to hold ads
		        
		        View bannerLayout = View.inflate(m_oActivity, R.layout.banner, null);
		        
				m_oActivity.addContentView(bannerLayout,
							new ViewGroup.LayoutParams( 
									ViewGroup.LayoutParams.MATCH_PARENT, 
									ViewGroup.LayoutParams.MATCH_PARENT));
		        
		        // The inflated layout covers the whole content area; this container inside it is
		        // where addBanner attaches the ad view.
		        _bannerView = m_oActivity.findViewById(R.id.webviewMandoBanner);
		        
			
				Point size = new Point();
				
				Display display = m_oActivity.getWindowManager().getDefaultDisplay();
				
	  			// Falls back to the deprecated getWidth and getHeight when Display.getSize is
	  			// missing on older platforms.
	  			try
	  	  		{
					display.getSize(size);
				}
	  			catch( NoSuchMethodError er )
	  			{
					size.x = display.getWidth();
					size.y = display.getHeight();
				}
				
				try
				{
					float BANNER_DP_HEIGHT = 50;
					float dimension = TypedValue.applyDimension(
							 TypedValue.COMPLEX_UNIT_DIP, BANNER_DP_HEIGHT, m_oActivity.getResources().getDisplayMetrics() );
					// Scales a 92-pixel banner designed for a 1080-pixel-tall screen to this
					// screen and compares it with 50dp. For example, size.y 1920 gives coeff 1.78
					// and 163.6 px; at density 3 the 50dp is 150 px, so yScale is about 1.09. The
					// result is only logged.
					float coeff = size.y / 1080.0F;
					float bannerHeight = 92.0F;
					float yScale =  (bannerHeight * coeff ) / dimension;
					
					logd(TAG, "size.y="+size.y+", coeff="+yScale+"y="+dimension);
				}
				catch( NoSuchMethodError er )
				{
					logd(TAG, "Cannot resize ads.");
					_disableBannerAds = true;
				}
			}
		});
    }
	
	/**
	 * Returns the 53dp default banner height as a fraction of screen height in pixels: at density
	 * 2 that is 106 px, and on a 1280-pixel-tall screen the result is about 0.083. Needs the
	 * activity, so it works only between onActivityCreate and onActivityDestroy.
	 */
	public float getBannerAdsHeightInRatio(){
		
		float DEFAULT_BANNER_DP_HEIGHT = 53;
		
		float dimension = TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BANNER_DP_HEIGHT, m_oActivity.getResources().getDisplayMetrics());
		
		Point size = new Point();
				
			Display display = m_oActivity.getWindowManager().getDefaultDisplay();
			
  			try {
				display.getSize(size);
			} catch (NoSuchMethodError er) {
				size.x = display.getWidth();
				size.y = display.getHeight();
			}

			return dimension / size.y;
	}
	
	@Override
	public void onActivityDestroy() {
		
		// The activity is cleared first, so any later call that needs it must wait for the next
		// onActivityCreate.
		m_oActivity = null;
		if( _bIsInitialized ){
			logd(TAG, "AdsPlugin.onActivityDestroy");
			AMAAdMob.destroy();
		}
	}

	@Override
	public void onActivityPause(Activity activity) {
		
		if( _bIsInitialized ){
			logd(TAG, "AdsPlugin.onActivityPause");
			// Detaches the banner on pause; hasBanner is left unchanged so onActivityResume can
			// attach a new one.
			AMAAdMob.removeViewFromParent(banner);
		}
	}
	
	@Override
	public void onActivityResume(Activity activity) {
		
		if( _bIsInitialized ){
			logd(TAG, "AdsPlugin.onActivityResume");
			addBanner();	
		}
	}

	public void addBanner(){
		
		if(hasBanner && _bannerView != null){
			logd(TAG, "AdsPlugin.addBanner");
			// Each call stores the newly added ad view in banner, replacing the reference from the
			// previous call.
			banner = AMAAdMob.addAMAAdView(1, _bannerView, m_oActivity, null);
		}
	}

	public void cacheInterstitial( String sLocation ){
		logd(TAG, "AdsPlugin.cacheInterstitial: NOT IMPLEMENTED");
		
		sendMessage("MandoAmaAdsAndroidManager", "OnCacheInterstitial", "success");
	}

	public void showInterstitial( String sLocation ){

		logd(TAG, "AdsPlugin.showInterstitial: "+sLocation);
		
		// "splash" selects one interstitial type and every other location the other. Passing this
		// as listener routes the outcome to onDismissAMAAd or onFailedLoadAMAAd. A null location
		// throws NullPointerException.
		if(sLocation.equals("splash")){
			AMAAdMob.startAMAAdInterstitialActivity(m_oActivity, 2, this);
		}else{
			AMAAdMob.startAMAAdInterstitialActivity(m_oActivity, 3, this);
		}
	}

	public void showBanner( String sLocation ){
		
		logd(TAG, "AdsPlugin.onShowBanner: "+sLocation);

		if( _disableBannerAds ){

			logd(TAG, "AdsPlugin.onShowBanner: Banner ads are disabled.");

		}else{

			// The location "None" means hide; any other value asks for a banner.
			if( sLocation.equals("None") ){

				hideBanner();

			}else{

				// Repeated requests while a banner is wanted do nothing; hasBanner is set before
				// posting so addBanner's check passes on the UI thread.
				if( !hasBanner ){

					hasBanner = true;
					
					m_oActivity.runOnUiThread( new CreateBannerRequest() ); 
				}
			}
		}
	}
	
	private class CreateBannerRequest implements Runnable{

		public void run() {

			addBanner();
		}
	}

	public void hideBanner(){
		
		logd(TAG, "AdsPlugin.onHideBanner");

		// Cleared at once on the calling thread, so a pending CreateBannerRequest or a later
		// resume will not attach a banner.
		hasBanner = false;

		m_oActivity.runOnUiThread(new Runnable() {

			public void run() {
				
				// A second hide finds banner null and does nothing.
				if( banner != null ) {
					
					AMAAdMob.removeViewFromParent(banner);
					banner = null;
				}
			}
		});
	}

	// Ad Listener Callbacks

	@Override
	public void onDismissAMAAd() {
		logd(TAG, "InterstitialActivityListener.onDismissAMAAd");
		// Dismissal counts as a successful interstitial show for the host.
		sendMessage("MandoAmaAdsAndroidManager", "OnShowInterstitial", "success");
	}

	@Override
	public void onFailedLoadAMAAd() {
		// A load failure reports "error" under the same host message that carries success.
		sendMessage("MandoAmaAdsAndroidManager", "OnShowInterstitial", "error");
		logd(TAG, "InterstitialActivityListener.onFailedLoadAMAAd");
	}

	@Override
	public void onFailedLoadInterstitial( AMAAdView view ) {		
		// This and the following callbacks only log; nothing is sent to the host.
		logd(TAG, "InterstitialActivityListener.onFailedLoadInterstitial");
	}
	
	@Override
	public void onFailedLoadBanner( AMAAdView view ) {
		logd(TAG, "InterstitialActivityListener.onFailedLoadBanner");
	}

	@Override
	public void onLeaveAppAMAAd() {
		logd(TAG, "InterstitialActivityListener.onLeaveAppAMAAd");
	}

	@Override
	public void onLoadAMAAd( AMAAdView view ) {
		logd(TAG, "InterstitialActivityListener.onLoadAMAAd");
	}
}
