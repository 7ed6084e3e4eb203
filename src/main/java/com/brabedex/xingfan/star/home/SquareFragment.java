/*
 * Builds the square tab: a header with sign-in status, a star switcher, two tab labels and a
 * banner, above a grid of feature entries. The grid first shows entries cached in the "star"
 * preferences under "square" plus AppConfig.defaultPageCount. ShareService replies handled in
 * onResult with code 2002 then replace them and refresh that cache. Sign-in state comes from the
 * "sign" preferences, keyed by that value plus the user id. Tapping the sign icon starts a sign-in
 * through SignDataListener, and its outcome reaches the views through SignInResultHandler. Tab
 * taps and a star-selection result are forwarded to the MainTabEventListener given to the
 * constructor.
 */
package com.brabedex.xingfan.star.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.deskclock.DeskClockMainActivity;
import com.brabedex.adapter.square.SquareListAdapter;
import com.brabedex.beans.SignatureBean;
import com.brabedex.beans.square.SquareBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.DateUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.SignDataListener;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.BrowseActivity;
import com.brabedex.xingfan.star.activity.MainTabEventListener;
import com.brabedex.xingfan.star.activity.SelectStarActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalMainActivity;
import com.brabedex.xingfan.star.activity.square.RingtonesActivity;
import com.brabedex.xingfan.star.activity.square.SNSActivity;
import com.brabedex.xingfan.star.activity.square.StarTravelActivity;
import com.brabedex.xingfan.star.activity.square.WallpaperActivity;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor takes an argument; the no-argument one lets the system recreate this fragment.
 */
@SuppressLint("ValidFragment")
public class SquareFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResultCallback {

	View rootView;
	private ImageView headerBackground;
	private RelativeLayout titleBar;
	private NoScrollGridView gridView;
	private SquareListAdapter squareAdapter;
	private List squareList;
	/**
	 * Raw JSON of the cached square list, or null when none is stored. onResult and the empty-view
	 * tap use null to choose whether to show the empty or loading state.
	 */
	private String cachedSquareJson;
	private TextView emptyView;
	private TextView leftTab;
	private TextView rightTab;
	/**
	 * Receives tab clicks and the star-selection result; only the one-argument constructor sets
	 * it.
	 */
	private MainTabEventListener mainTabListener;
	private ImageView starImage;
	/**
	 * A single spin animation serves both the loading icon and the sign icon during a sign-in.
	 */
	private Animation spinAnimation;
	private LinearLayout starSwitchLayout;
	private ImageView loadingImage;
	private TextView titleText;
	private ImageView bannerImage;
	SignInListener signInCallback;
	/**
	 * The sign-in views from here on are package-visible because SignInResultHandler updates them.
	 */
	ImageView signImage;
	TextView signText;
	View signedView;
	View unsignedView;
	TextView continuousText;
	TextView rankingText;
	private ImageView avatarImage;

	public SquareFragment() {
	}

	public SquareFragment(MainTabEventListener mainTabListener2) {
		mainTabListener = mainTabListener2;
	}

	/**
	 * Finds the header views, sets click handlers, shows the unsigned layout by default and
	 * creates the sign-in handler. It then calls loadSquare, which ends by applying the theme and
	 * the stored sign state. It must run after onCreateView has set rootView, gridView and
	 * emptyView, because loadSquare uses them.
	 */
	private void initViews() {

		rootView.findViewById(R.id.left_tab).setOnClickListener(this);
		rootView.findViewById(R.id.right_tab).setOnClickListener(this);

		starImage = (ImageView) rootView.findViewById(R.id.star_image);
		refreshStarImage();
		starImage.setOnClickListener(this);
		signedView = rootView.findViewById(R.id.signed_text);
		unsignedView = rootView.findViewById(R.id.unsigned_text);
		signText = (TextView) rootView.findViewById(R.id.unsigned_word);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar_image);
		unsignedView.setVisibility(View.VISIBLE);
		signedView.setVisibility(View.GONE);
		starSwitchLayout = (LinearLayout) rootView
				.findViewById(R.id.star_layout);
		starSwitchLayout.setOnClickListener(this);

		leftTab = (TextView) rootView.findViewById(R.id.left_tab_text);
		rightTab = (TextView) rootView.findViewById(R.id.right_tab_text);
		leftTab.setTextColor(Color.parseColor(ThemeManager.getInstance()
				.getSkinColors().getPressTextColor()));
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		bannerImage = (ImageView) rootView.findViewById(R.id.square_banner);
		continuousText = (TextView) rootView
				.findViewById(R.id.continuous_signin);
		rankingText = (TextView) rootView.findViewById(R.id.ranking);
		signImage = (ImageView) rootView.findViewById(R.id.sign_image);
		signImage.setOnClickListener(this);
		// Created before loadSquare runs, so any later doSignIn has a handler to report to.
		signInCallback = new SignInResultHandler(this);
		loadSquare();
	}

	/**
	 * The null check is needed because titleBar is only found in onCreateView.
	 */
	private void refreshTitleBar() {
		if (titleBar != null)
			titleBar.setBackgroundColor(Color.parseColor(ThemeManager
					.getInstance().getSkinColors().getPersonalColor()));
	}

	private void refreshStarImage() {
		starImage.setImageDrawable(ThemeManager.getInstance().getMenuLeftChangeStar());
	}

	/**
	 * Re-reads the cached square list for the current AppConfig.defaultPageCount, requests a fresh
	 * list from ShareService and reapplies the theme. With no cached entry (null or an empty
	 * string), a new empty adapter replaces the grid's adapter. Otherwise the cached items go to
	 * the existing adapter and the empty view is hidden.
	 */
	public void loadSquare() {
		SharedPreferences prefs = WeMediaApplication.appContext
				.getSharedPreferences("star", Context.MODE_PRIVATE);
		cachedSquareJson = prefs.getString("square"
				+ AppConfig.defaultPageCount, null);
		if (cachedSquareJson == null || cachedSquareJson.equals("")) {
			squareAdapter = new SquareListAdapter();
			gridView.setAdapter(squareAdapter);
		} else {
			emptyView.setVisibility(View.GONE);
			try {
				JSONArray array = new JSONArray(cachedSquareJson);
				squareList = AppUtils
						.jsonArrayToList(SquareBean.class, array);
				// If the cached JSON is malformed, the exception is only printed and the grid
				// keeps its previous items.
				squareAdapter.setItems(squareList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The request is sent whether or not a cache was found; the reply arrives in onResult.
		ShareService.getInstance().loadSquare(this);
		refreshTheme();
	}

	/**
	 * Only result code 2002, the square list reply, is handled; other codes fall through the
	 * switch.
	 */
	@Override
	public void onResult(int resultCode, ApiResponse response) {
		switch (resultCode) {
		case 2002:
			// On success the list is shown, the loading spinner is stopped and the raw array is
			// saved, so the next loadSquare or onCreateView can show it at once.
			if (response.getStatus() == 0) {
				JSONArray array = (JSONArray) response.getData();
				squareList = AppUtils.jsonArrayToList(SquareBean.class, array);
				squareAdapter.setItems(squareList);
				emptyView.setVisibility(View.GONE);
				loadingImage.clearAnimation();
				loadingImage.setVisibility(View.GONE);
				SharedPreferences prefs = WeMediaApplication.appContext
						.getSharedPreferences("star", Context.MODE_PRIVATE);
				// commit writes the preference synchronously on the calling thread.
				prefs.edit()
						.putString("square" + AppConfig.defaultPageCount,
								array.toString()).commit();
			} else {
				// all failed
				loadingImage.clearAnimation();
				loadingImage.setVisibility(View.GONE);
				// The empty view, which retries when tapped, appears only when no cached list is
				// being shown.
				if (cachedSquareJson == null)
					emptyView.setVisibility(View.VISIBLE);
			}
			break;

		}
	}

	/**
	 * Reapplies theme colors and images to the header and resets the left tab to the pressed color
	 * and the right tab to white. It reloads the title and banner from AppConfig and re-reads the
	 * sign state.
	 */
	public void refreshTheme() {
		// MainTabActivity calls this before the views exist; onCreateView's loadSquare calls it again
		if (rootView == null)
			return;
		refreshSignBackground();
		refreshStarImage();
		refreshTitleBar();
		leftTab.setTextColor(Color.parseColor(ThemeManager.getInstance()
				.getSkinColors().getPressTextColor()));
		rightTab.setTextColor(Color.parseColor("#ffffff"));
		titleText.setText(AppConfig.brandName);
		ImageLoadHelper.displayImage(bannerImage, AppConfig.draftText);
		refreshSignState();
	}

	public void refreshSignBackground() {
		if (headerBackground != null) {
			headerBackground.setImageDrawable(ThemeManager.getInstance()
					.getHomeLeftDrawTop());
		}
	}

	/**
	 * Opens the star picker with request code 10. onActivityResult acts on the result code, not on
	 * this request code.
	 */
	public void changeStar() {
		Intent intent = new Intent(getActivity(), SelectStarActivity.class);
		intent.putExtra("selectStar", true);
		startActivityForResult(intent, 10);
	}

	public void doSignIn() {
		// Hands the sign-in to SignDataListener with signInCallback. The cast throws
		// ClassCastException if the hosting activity is not a BaseThemeActivity.
		new SignDataListener((BaseThemeActivity) getActivity(), signInCallback);
	}

	/**
	 * Shows the signed or unsigned header from the "sign" preferences. Each key is a prefix plus
	 * AppConfig.defaultPageCount plus the user id: with "5" and user 7, the data key is "data57".
	 * The user counts as signed only when data exists and DateUtils.isSameDay accepts the stored
	 * time, which defaults to "1000" when missing.
	 */
	public void refreshSignState() {
		SharedPreferences prefs = WeMediaApplication.appContext
				.getSharedPreferences("sign", Context.MODE_PRIVATE);
		String cachedSignInJson = prefs.getString("data"
				+ AppConfig.defaultPageCount
				+ AccountService.getInstance().getUserId(), null);
		String currentTimeStamp = prefs.getString("time" + AppConfig.defaultPageCount
				+ AccountService.getInstance().getUserId(), "1000");

		if (cachedSignInJson == null || !DateUtils.isSameDay(currentTimeStamp)) {
			signImage.clearAnimation();
			signImage.setImageResource(R.drawable.uncheckin_icon);
			signedView.setVisibility(View.GONE);
			String unsignString = "点我签到";
			signText.setText(unsignString);
			unsignedView.setVisibility(View.VISIBLE);
		} else {
			signImage.setImageDrawable(ThemeManager.getInstance().getMenuLeftSign());
			signImage.clearAnimation();
			signedView.setVisibility(View.VISIBLE);
			unsignedView.setVisibility(View.GONE);
			try {
				JSONObject obj = new JSONObject(cachedSignInJson);
				// Reloads the SignatureBean singleton from the cached "signature" object so the
				// streak and ranking below belong to this user. If parsing fails, the singleton
				// keeps whatever it held before.
				SignatureBean.getInstance().setJson(obj.getJSONObject("signature"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			continuousText.setText(SignatureBean.getInstance().getContinuous_times());
			continuousText.setTextColor(Color.parseColor(ThemeManager.getInstance()
					.getSkinColors().getSignCountColor()));
			rankingText.setText(SignatureBean.getInstance().getRanking());
			rankingText.setTextColor(Color.parseColor(ThemeManager.getInstance()
					.getSkinColors().getSignCountColor()));
		}
	}

	/**
	 * Result code 50 replaces the hosting activity with the login screen, and result code 10 is
	 * forwarded to the main tab listener as event 20. The request code is not checked.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 50) {
			Intent intent = new Intent(getActivity(),
					PersonalCenterLoginActivity.class);

			startActivity(intent);
			// Finishing the host activity means back navigation does not return to it after login
			// opens.
			getActivity().finish();
		} else if (resultCode == 10) {
			mainTabListener.onEvent(20);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Opens the personal page with request code 50; a result code of 50 leads to the login
		// screen in onActivityResult.
		case R.id.personal_title_layout:
			Intent user = new Intent(getActivity(),
					PersonalMainActivity.class);
			startActivityForResult(user, 50);
			break;
		case R.id.star_image:
		case R.id.star_layout:
			changeStar();

			break;
		case R.id.sign_image:
			// These are the same keys as in refreshSignState, read again so that a sign-in stored
			// since the last refresh is seen.
			SharedPreferences prefs = WeMediaApplication.appContext
					.getSharedPreferences("sign", Context.MODE_PRIVATE);
			String cachedSignInJson = prefs.getString("data"
					+ AppConfig.defaultPageCount
					+ AccountService.getInstance().getUserId(), null);
			String signTime = prefs.getString("time" + AppConfig.defaultPageCount
					+ AccountService.getInstance().getUserId(), "1000");
			
			// As the label tests: with no sign-in stored for today a real sign-in runs. Otherwise
			// only a 720 degree spin plays as feedback.
			if (cachedSignInJson == null || !DateUtils.isSameDay(signTime)) {
			signImage.startAnimation(spinAnimation);
			signText.setText("正在拼命为您签到...");
				doSignIn();
			} else {
				// The pivot is the icon's centre; the turn lasts 1000 ms and plays once.
				RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,  
	                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  
				rotate.setDuration(1000); 
				signImage
						.startAnimation(rotate);
			}
			break;
		case R.id.left_tab:
			// Forwards the view id itself as the event, then marks this tab with the theme's
			// pressed color and the other tab white.
			mainTabListener.onEvent(R.id.left_tab);
			if (leftTab != null)
				leftTab.setTextColor(Color.parseColor(ThemeManager.getInstance()
						.getSkinColors().getPressTextColor()));
			if (rightTab != null)
				rightTab.setTextColor(Color.parseColor("#ffffff"));
			break;
		case R.id.right_tab:
			mainTabListener.onEvent(R.id.right_tab);
			if (rightTab != null)
				rightTab.setTextColor(Color.parseColor(ThemeManager.getInstance()
						.getSkinColors().getPressTextColor()));
			if (leftTab != null)
				leftTab.setTextColor(Color.parseColor("#ffffff"));
			break;
		// Retries the square request; the spinner shows only when no cached list is on screen.
		case R.id.empty_view:
			emptyView.setVisibility(View.GONE);
			// show loading
			if (cachedSquareJson == null) {
				loadingImage.setVisibility(View.VISIBLE);
				loadingImage.startAnimation(spinAnimation);
			}
			ShareService.getInstance().loadSquare(this);

			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	/**
	 * Inflates the layout, fills the grid's adapter from the cache and styles the header before
	 * initViews wires the rest. gridView, emptyView and loadingImage must be found here, because
	 * initViews calls loadSquare, which uses them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (View) inflater.inflate(R.layout.square, null);
		spinAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.loading_icon_rotate);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		loadingImage = (ImageView) rootView.findViewById(R.id.loading_icon);
		emptyView.setOnClickListener(this);
		headerBackground = (ImageView) rootView.findViewById(R.id.header_bg);
		gridView = (NoScrollGridView) rootView.findViewById(R.id.square_list);
		squareAdapter = new SquareListAdapter();
		gridView.setAdapter(squareAdapter);
		SharedPreferences prefs = WeMediaApplication.appContext
				.getSharedPreferences("star", Context.MODE_PRIVATE);
		cachedSquareJson = prefs.getString("square"
				+ AppConfig.defaultPageCount, null);
		// A null or empty cache is skipped, leaving the adapter with no items.
		if (cachedSquareJson != null && !cachedSquareJson.equals("")) {
			try {
				JSONArray array = new JSONArray(cachedSquareJson);
				squareList = AppUtils
						.jsonArrayToList(SquareBean.class, array);
				squareAdapter.setItems(squareList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		gridView.setOnItemClickListener(this);
		// A transparent selector removes the default press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		titleBar = (RelativeLayout) rootView
				.findViewById(R.id.personal_title_layout);
		refreshSignBackground();
		refreshTitleBar();
		titleBar.setOnClickListener(this);
		// Inflating with a null parent discards the layout's own root parameters, so MATCH_PARENT
		// is set here.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();

		return rootView;
	}

	/**
	 * Opens the feature for the tapped entry by its numeric type. Type 24 opens the entry's URL in
	 * BrowseActivity with its name as the title, and types 25, 26 and 34 to 36 open fixed
	 * activities. A position past the adapter's items or a type not listed does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (squareAdapter != null && squareAdapter.getItems() != null
				&& squareAdapter.getItems().size() > position) {
			SquareBean bean = (SquareBean) squareAdapter.getItems().get(
					position);

			int type = AppUtils.parseIntSafe(bean.getType());
			switch (type) {
			case 24:
				String url = bean.getUrl();
				String title = bean.getName();
				Intent i = new Intent(getActivity(), BrowseActivity.class);
				i.putExtra("URL", url);
				i.putExtra("title", title);
				startActivity(i);

				break;
			case 34:
				startActivity(new Intent(getActivity(), StarTravelActivity.class));
				break;
			case 35:
				startActivity(new Intent(getActivity(), WallpaperActivity.class));
				break;
			case 36:
				startActivity(new Intent(getActivity(), RingtonesActivity.class));
				break;
			case 25:
				startActivity(new Intent(getActivity(), SNSActivity.class));
				break;
			case 26:
				startActivity(new Intent(getActivity(), DeskClockMainActivity.class));
				break;

			}

		}

	}

	@Override
	public void onResume() {

		super.onResume();
	}

}
