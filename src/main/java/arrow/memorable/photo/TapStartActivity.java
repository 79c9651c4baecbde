/*
 * Shows a start screen with a custom-font title and a button that opens MainActivity, and loads an
 * interstitial ad that is shown as soon as it finishes loading. When a network connection exists,
 * an AsyncTask posts the app's package name to an ad server on a background thread, parses the
 * JSON reply into AdData entries in arrAdData and sets success. Then showAd runs on the UI thread
 * and adds one or two pulsing app icons, each of which asks for confirmation before opening the
 * Play Store. Pressing back opens an exit dialog whose "No" button reloads the interstitial, and
 * start, stop and touch events are passed to the AdSdk singleton.
 */
package arrow.memorable.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.iinmobi.adsdk.AdSdk;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapStartActivity extends Activity{
	private Context mContext;
	ImageView appicon1,appicon2;
	View view1;
	/**
	 * Filled by getAdData on the background thread and read by showAd only after onPostExecute, so
	 * showAd sees the finished list.
	 */
	ArrayList<AdData> arrAdData = new ArrayList<TapStartActivity.AdData>();
	/**
	 * Holds the server's "success" value and stays 0 if the request or parsing fails before that
	 * key is read, which makes showAd add no icons.
	 */
	int success=0;
	/**
	 * Set to true only when exactly two ads were fetched; it decides whether the second icon is
	 * shown and whether it responds to clicks.
	 */
	boolean adAvailable2=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taptostart);
		mContext=this;
		AppRater.rateNow(mContext);
		// Without an active connection nothing is fetched, arrAdData stays empty and no ad icons
		// appear.
		if(isNetworkAvailable())
		{
			new AdDataFetch().execute();
		}

		// Any exception while setting up the interstitial is caught and ignored, so the title and
		// button below are still set up.
		try
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			// Begin loading your interstitial.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(arrowconst.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);

			// The listener shows the ad on every successful load, including the reload started
			// from the exit dialog's "No" button.
			interstitial.setAdListener(new AdListener()
			{
				public void onAdLoaded()
				{
					if(interstitial.isLoaded())
					{
						interstitial.show();
					}
				}

				public void onAdFailedToLoad(int errorCode)
				{
				}
			});
		}
		catch (Exception e)
		{
		}
		Typeface typ=Typeface.createFromAsset(getAssets(), "moolbor.ttf");
		TextView app_name=findViewById(R.id.app_name);
		app_name.setTypeface(typ);
		app_name.setText("Memorable Photo Frame");
		Button btnTapStart=findViewById(R.id.btnTapStart);
		btnTapStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,MainActivity.class));		
			}
		});
	}
	@Override
	public void onBackPressed()
	{
		// Back never closes the screen directly; it always asks for confirmation first.
		showExitDialog();
	}
	public void showExitDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				TapStartActivity.this);

		// set title
		alertDialogBuilder.setTitle("Confirm Exit");
		// Not cancelable, so the dialog closes only through one of its three buttons.
		alertDialogBuilder.setCancelable(false);

		// set dialog message
		alertDialogBuilder
		.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, close
				// current activity
				TapStartActivity.this.finish();						
			}
		}).setNeutralButton("More Apps", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri
						.parse(arrowconst.MORE_APPS_LINK));
				// If no activity handles the link directly, a chooser is offered instead.
				try
				{
					TapStartActivity.this.startActivity(moreApps);
				}
				catch (ActivityNotFoundException e) {

					TapStartActivity.this.startActivity(Intent.createChooser(moreApps, "More Apps"));
				}
			}
		}).setNegativeButton("No",new DialogInterface.OnClickListener() {
			// Starts a fresh interstitial load, so the onCreate listener shows the ad again once
			// it loads, and then closes the dialog.
			public void onClick(DialogInterface dialog,
					int id) {
				// if this button is clicked, reload the interstitial
				// and close the dialog box

				TapStartActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AdRequest adRequest1 = new AdRequest.Builder().build();

						interstitial.loadAd(adRequest1);
					}
				});


				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();	
	}
	private InterstitialAd interstitial;

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	private void callWhenAdNotVisible()
	{

	}
	/**
	 * Called only from onPostExecute, on the UI thread. Icons appear only when success is 1 and at
	 * least one ad was parsed. For example, with two ads both icons and the divider view1 are
	 * shown; with one ad, or with three, only appicon1 is shown and appicon2 and view1 are hidden.
	 */
	private void showAd()
	{
		boolean isAdVisible=false;
		if(success==1)
		{
			if(arrAdData.size()>0)
				isAdVisible=true;
			else
				isAdVisible=false;
		}
		else
		{
			isAdVisible=false;
		}
		
		if(isAdVisible)
		{
			RelativeLayout adView=findViewById(R.id.adView);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v1 = inflater.inflate(R.layout.adview_layout, null);
			// The layout is inflated without a parent and then added to the adView container.
			adView.addView(v1);

			appicon1=v1.findViewById(R.id.appicon1);
			appicon2=v1.findViewById(R.id.appicon2);
			view1=v1.findViewById(R.id.view1);
			if(arrAdData.size()==2)
				adAvailable2=true;
			
			// An empty icon URL skips the Picasso load and leaves the image view as it was
			// inflated.
			if(!arrAdData.get(0).getApp_icon().equals(""))
				Picasso.with(mContext).load(arrAdData.get(0).getApp_icon()).into(appicon1);
			if(adAvailable2)
			{
				appicon2.setVisibility(View.VISIBLE);
				view1.setVisibility(View.VISIBLE);
				if(!arrAdData.get(1).getApp_icon().equals(""))
					Picasso.with(mContext).load(arrAdData.get(1).getApp_icon()).into(appicon2);
			}
			else
			{
				appicon2.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
			}

			appicon1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener reads arrAdData when the icon is clicked, not when the listener
					// is attached.
					gotoAppStore(arrAdData.get(0).getApp_name(),arrAdData.get(0).getPackage_name());
				}
			});
			appicon2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(adAvailable2)
						gotoAppStore(arrAdData.get(1).getApp_name(),arrAdData.get(1).getPackage_name());
				}
			});
			// Opacity swings between 50% and 100%, each pass taking 450 ms after a 150 ms delay,
			// and reverses forever; anim2 uses 45%, 550 ms and 200 ms, so the two icons pulse out
			// of step.
			Animation anim1 = new AlphaAnimation(0.5f, 1.0f);  
			anim1.setInterpolator(new AccelerateInterpolator()); 
			anim1.setStartOffset(150);
			anim1.setDuration(450);  
			anim1.setRepeatCount(Animation.INFINITE);
			anim1.setRepeatMode(Animation.REVERSE);

			Animation anim2 = new AlphaAnimation(0.45f, 1.0f);  
			anim2.setInterpolator(new AccelerateInterpolator()); 
			anim2.setStartOffset(200);
			anim2.setDuration(550);  
			anim2.setRepeatCount(Animation.INFINITE);
			anim2.setRepeatMode(Animation.REVERSE);

			appicon1.startAnimation(anim1);
			appicon2.startAnimation(anim2);
		}
		else
		{
			callWhenAdNotVisible();
		}
	}

	/**
	 * Runs the network request off the UI thread and then calls showAd on the UI thread in
	 * onPostExecute, once the list is complete.
	 */
	private class AdDataFetch extends  AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			getAdData();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			showAd();
		}
	}
	/**
	 * Posts a "packagename" form field and expects JSON such as
	 * {"success":1,"data":[{"app_name":…,"package_name":…,"app_icon":…}]}. Entries are appended in
	 * order. If an entry lacks a key, the resulting JSONException is caught, success stays 1 and
	 * only the entries before it are kept. If "success" itself is missing, success stays 0.
	 */
	public void getAdData()
	{

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(arrowconst.AD_SERVER_LINK);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("packagename",mContext.getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			String result=EntityUtils.toString(response.getEntity());
			Log.i("Response : ", ""+result);
			JSONObject jsonObject=new JSONObject(result);
			success=jsonObject.getInt("success");
			if(success==1)
			{
				JSONArray jsonArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject adjsonData=jsonArray.getJSONObject(i);
					String app_name=adjsonData.getString("app_name");
					String package_name=adjsonData.getString("package_name");
					String app_icon=adjsonData.getString("app_icon");
					AdData adData=new AdData();
					adData.setApp_name(app_name);
					adData.setPackage_name(package_name);
					adData.setApp_icon(app_icon);
					arrAdData.add(adData);
					// The static AdData list is pointed at this same list object, so it reflects
					// every later addition.
					AdData.setArrAdData(arrAdData);
				}
			}

		} catch (ClientProtocolException e) {
		} catch (IOException | JSONException e) {
		} finally {
			// Runs on every path, so the client's connections are released whether the request
			// succeeds or throws.
			httpclient.getConnectionManager().shutdown();
		}
	}
	/**
	 * Holds one ad's name, package and icon URL. All three start as empty strings, so the getters
	 * return non-null values unless a setter stores null.
	 */
	public static class AdData
	{
		String app_name="",package_name="",app_icon="";
		/**
		 * Static, so one list is shared by all instances and outlives this activity.
		 */
		public static ArrayList<AdData> arrAdData=new ArrayList<>();
		public	AdData(){

		}
		public String getApp_name() {
			return app_name;
		}
		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}
		public String getPackage_name() {
			return package_name;
		}
		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}
		public String getApp_icon() {
			return app_icon;
		}
		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}
		public static ArrayList<AdData> getArrAdData() {
			return arrAdData;
		}

		public static void setArrAdData(ArrayList<AdData> arrAdData) {
			AdData.arrAdData = arrAdData;
		}

	}
	private void gotoAppStore(String appname,final String packagename)
	{
		// Initialize a new instance of alert dialog builder
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set the alert dialog title
		builder.setTitle(appname);

		builder.setCancelable(false);
		// Ask the final question
		builder.setMessage("Are you sure you want to open "+appname+" in Play Store?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User clicked Yes button
				dialog.dismiss();

				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id="+packagename)));
				} catch (android.content.ActivityNotFoundException anfe) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="+packagename)));
				}
			}
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,	int id) {
				// User cancelled the dialog
				dialog.dismiss();
			}
		});

		// Create the alert dialog using builder class
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Settings are applied on every start, before the SDK is told the activity started.
		AdSdk.getInstance().setLocationQuantity(5);
		AdSdk.getInstance().activityStart(TapStartActivity.this);
		AdSdk.getInstance().setTimeChestAnimation(false);
	}
	@Override
	protected void onStop() {
		super.onStop();
		AdSdk.getInstance().activityStop(TapStartActivity.this);
	}
	/**
	 * When the SDK consumes the touch, the activity's default handling is skipped.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (AdSdk.getInstance().onTouchEvent(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

}
