/*
 * Feeds a home feed list in which each row is a HomeTopBean whose object_type string picks a row
 * layout. getView inflates or recycles that layout, keeps its child views in a holder stored as
 * the view tag, and fills it from the bean. Before binding, getView copies the row's bean,
 * community brief, images, praisers and praise count into instance fields, and bindTopicItem reads
 * those fields rather than arguments. Topic rows of topic type 16 or 17 get a praise footer whose
 * click listener sends requests whose callbacks update the bean and row. onChanged, reached
 * through ObserverRegistry, copies updated counts into the matching listed bean and refreshes the
 * list.
 */
package com.brabedex.adapter.home;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.data.cache.EventObserver;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from DataListAdapter's getItems and getItem; implementing EventObserver lets the
 * registry deliver bean changes to onChanged.
 */
public class HomeTopAdapter extends DataListAdapter implements EventObserver{

	/**
	 * getViewTypeCount returns 9, and Android's adapter contract requires every id returned by
	 * getItemViewType to lie between 0 and 8, so a new type id here must stay below that count or
	 * the count must grow.
	 */
	private final int TYPE_TEXT_IMAGE = 1;
	private final int TYPE_PLACEHOLDER = 2;
	private final int TYPE_PROGRESS = 3;
	private final int TYPE_TITLE = 4;
	private final int TYPE_TOPIC = 5;
	private final int TYPE_ACTION = 6;
	private final int TYPE_USER = 7;
	private final int TYPE_EMPTY = 8;
	private final int TYPE_DEFAULT = 9;

	/**
	 * Praise count of the row being bound, set by getView from the bean's praise_times and read by
	 * bindTopicItem.
	 */
	private int praiseCount;

	/**
	 * Per-bind scratch state overwritten on every getView call, so it always describes whichever
	 * row was bound last.
	 */
	private HomeTopBean currentItem;
	/**
	 * Set by PraiseClickListener to the bean of the tapped row just before a praise or unpraise
	 * request.
	 */
	HomeTopBean clickedItem;

	private GroupBriefBean currentBrief;
	private ImageBean[] currentImages;
	private PersonalCardInfo[] currentPraisers;
	/**
	 * Filled by PraiseClickListener just before a praise request and handed to the praise
	 * callback built for it, which reads its own copy when the response arrives.
	 */
	PersonalCardInfo[] praisers;
	/**
	 * Built by PraiseClickListener from praisers, leaving out any entry whose uid equals the
	 * logged-in user's id, ignoring case.
	 */
	ArrayList nonSelfPraisers;

	/**
	 * Created anew by PraiseCallback on each successful praise; the in-animation is played on the
	 * praise icon.
	 */
	Animation praiseInAnimation;
	Animation praiseOutAnimation;
	private LayoutInflater inflater2;

	/**
	 * imageOptions uses the larger default drawable as stub, empty-URI and failure image,
	 * fallbackOptions the small one; both cache in memory and on disc and decode to RGB_565.
	 */
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions fallbackOptions;
	protected ImageLoader imageLoader = null;

	private ImageLoaderConfiguration loaderConfig;
	BaseThemeActivity activity;

	/**
	 * Side margins read from dimension resources and applied to every image and container layout
	 * built below.
	 */
	private int leftMargin;
	private int rightMargin;

	/**
	 * Static, so they are computed once, by the first constructor that finds ImageWidth at 0, and
	 * shared by every instance.
	 */
	static int SmallSpacing;
	static int LargeSpacing;
	static int ImageWidth;
	private View emptyView;

	public HomeTopAdapter(final BaseThemeActivity activity, final List list) {
		this.activity = activity;
		inflater2 = LayoutInflater.from(activity);
		imageLoader = ImageLoader.getInstance();
		// Builds a loader configuration with four threads that keeps only one size of each image
		// in memory, then initialises the shared ImageLoader singleton with it.
		loaderConfig = new ImageLoaderConfiguration.Builder(activity).threadPoolSize(4).denyCacheImageMultipleSizesInMemory()
				.build();
		imageLoader.init(loaderConfig);
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		fallbackOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image_small)
				.showImageForEmptyUri(R.drawable.default_image_small)
				.showImageOnFail(R.drawable.default_image_small).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		new ArrayList();

		// Three square thumbnails share the screen width after three small and two large gaps: if
		// dpToPx gives 18 and 24 on a 1080-pixel screen, ImageWidth is (1080 - 54 - 48) / 3 = 326.
		if (ImageWidth == 0) {
			SmallSpacing = ScreenUtils.dpToPx(6.0F);
			LargeSpacing = ScreenUtils.dpToPx(8.0F);
			ImageWidth = (ScreenUtils.screenWidth - SmallSpacing * 3 - LargeSpacing * 2) / 3;
		}

		leftMargin = (int) (activity.getResources().getDimension(
				R.dimen.item_thumbnail_margin_left));
		rightMargin = (int) (activity.getResources().getDimension(
				R.dimen.item_thumbnail_margin_right));

		// Registers this adapter so bean changes published through ObserverRegistry reach
		// onChanged.
		ObserverRegistry.getInstance().addListener(this);
	}

	@Override
	public int getViewTypeCount() {
		return 9;
	}

	@Override
	public int getItemViewType(int position) {
		// "1" and any unlisted value give TYPE_TEXT_IMAGE, "2" and "5" share the topic layout, "3"
		// the progress layout, "4" the title header, "6" action, "7" user and "8" empty; a null
		// object_type throws NullPointerException here.
		final HomeTopBean item = (HomeTopBean) getItems().get(position);
		if (item.getObject_type().equals("1")) {
			return TYPE_TEXT_IMAGE;
		} else if (item.getObject_type().equals("2")) {
			return TYPE_TOPIC;
		} else if (item.getObject_type().equals("3")) {
			return TYPE_PROGRESS;
		} else if (item.getObject_type().equals("4")) {
			return TYPE_TITLE;
		} else if (item.getObject_type().equals("5")) {
			return TYPE_TOPIC;
		} else if (item.getObject_type().equals("6")) {
			return TYPE_ACTION;
		} else if (item.getObject_type().equals("7")) {
			return TYPE_USER;
		} else if (item.getObject_type().equals("8")) {
			return TYPE_EMPTY;
		} else {
			return TYPE_TEXT_IMAGE;
		}
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		// Only the holder matching itemType gets assigned below and the others stay null, so the
		// binding switch must branch on the same itemType.
		TextImageHolder textImageHolder = null;
		PlaceholderHolder placeholderHolder = null;
		LoadingViewHolder loadingViewHolder = null;
		StatsViewHolder statsViewHolder = null;
		ThreadViewHolder threadViewHolder = null;
		InfoViewHolder infoViewHolder = null;
		UserViewHolder userViewHolder = null;
		final int itemType = getItemViewType(position);
		// A fresh view is inflated against the parent for its layout params without being
		// attached; its child views are looked up once and kept in a holder set as the tag, so
		// later binds skip findViewById.
		if (view == null) {
			switch (itemType) {
			case TYPE_TEXT_IMAGE:
				view = inflater2.inflate(R.layout.home_top_image_item2, parent,
						false);
				textImageHolder = new TextImageHolder();
				textImageHolder.titleView = (TextView) view
						.findViewById(R.id.title);
				textImageHolder.contentView = (TextView) view
						.findViewById(R.id.content);
				textImageHolder.dateView = (TextView) view
						.findViewById(R.id.date);
				textImageHolder.iconView = (ImageView) view
						.findViewById(R.id.head_image);
				view.setTag(textImageHolder);
				break;
			case TYPE_PLACEHOLDER:
				view = inflater2.inflate(R.layout.home_top_place_holder_item,
						parent, false);
				placeholderHolder = new PlaceholderHolder();
				view.setTag(placeholderHolder);
				break;
			case TYPE_PROGRESS:
				view = inflater2.inflate(R.layout.home_top_loading_item, parent,
						false);
				loadingViewHolder = new LoadingViewHolder();
				loadingViewHolder.titleView = (TextView) view
						.findViewById(R.id.loading_title);
				loadingViewHolder.statusView = (TextView) view
						.findViewById(R.id.state);
				loadingViewHolder.hintView = (TextView) view
						.findViewById(R.id.hint);
				loadingViewHolder.leftIcon = (ImageView) view
						.findViewById(R.id.left_icon);
				loadingViewHolder.rightIcon = (ImageView) view
						.findViewById(R.id.right_icon);
				loadingViewHolder.progressBar = (ProgressBar) view
						.findViewById(R.id.progressbar);
				loadingViewHolder.container = (RelativeLayout) view
						.findViewById(R.id.container);

				// The container is half the screen width tall.
				RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ScreenUtils
								.updateScreenWidth(activity) / 2);
				// Places the image container below the loading title, inset by the side margins.
				progressParams.addRule(RelativeLayout.BELOW, R.id.loading_title);
				progressParams.setMargins(leftMargin, 0, rightMargin, 0);
				loadingViewHolder.container.setLayoutParams(progressParams);

				// The overflow menu button in this layout is hidden for every progress row.
				ImageButton overflowButton = (ImageButton) view
						.findViewById(R.id.overflow_menu);
				overflowButton.setVisibility(View.GONE);
				view.setTag(loadingViewHolder);
				break;
			case TYPE_TITLE:
				view = inflater2.inflate(R.layout.home_top_stats_header_item,
						parent, false);
				statsViewHolder = new StatsViewHolder();
				statsViewHolder.countView = (TextView) view
						.findViewById(R.id.subscription_count);
				statsViewHolder.nameView = (TextView) view
						.findViewById(R.id.group_name);
				statsViewHolder.timeView = (TextView) view
						.findViewById(R.id.time);
				view.setTag(statsViewHolder);
				break;
			case TYPE_TOPIC:
				view = inflater2.inflate(R.layout.home_top_thread_item, parent,
						false);
				threadViewHolder = new ThreadViewHolder();
				threadViewHolder.titleView = (TextView) view
						.findViewById(R.id.thread_title);
				threadViewHolder.authorView = (TextView) view
						.findViewById(R.id.author);
				threadViewHolder.dateView = (TextView) view
						.findViewById(R.id.thread_date);
				threadViewHolder.avatarView = (ImageView) view
						.findViewById(R.id.thread_image);
				threadViewHolder.praiseLayout = (RelativeLayout) view
						.findViewById(R.id.information_layout);
				threadViewHolder.praiseCountView = (TextView) view
						.findViewById(R.id.praise_count);
				threadViewHolder.replyCountView = (TextView) view
						.findViewById(R.id.reply_count);
				threadViewHolder.shareCountView = (TextView) view
						.findViewById(R.id.share_count);
				threadViewHolder.shareIcon = (ImageView) view
						.findViewById(R.id.share_icon);
				threadViewHolder.contentView = (TextView) view
						.findViewById(R.id.like_user);
				threadViewHolder.likeView = (TextView) view
						.findViewById(R.id.like_count);
				threadViewHolder.tagView = (TextView) view
						.findViewById(R.id.like_number);
				threadViewHolder.coverView = (ImageView) view
						.findViewById(R.id.tag);
				threadViewHolder.bottomLayout = (LinearLayout) view
						.findViewById(R.id.link_container);
				threadViewHolder.imageLayout = (RelativeLayout) view
						.findViewById(R.id.image_container);

				// Starting params with side margins only; bindTopicItem replaces them with a size
				// chosen per row.
				RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imageParams.setMargins(leftMargin, 0, rightMargin, 0);
				threadViewHolder.avatarView.setLayoutParams(imageParams);

				threadViewHolder.commentLayout = (RelativeLayout) view
						.findViewById(R.id.comment_footer);
				threadViewHolder.footerLayout = (RelativeLayout) view
						.findViewById(R.id.footer_layout);
				threadViewHolder.actionLayout = (LinearLayout) view
						.findViewById(R.id.button_container);

				// The thumbnail row is exactly as tall as one square thumbnail, ImageWidth.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ImageWidth);
				threadViewHolder.actionLayout.setLayoutParams(lp);
				threadViewHolder.praiseIcon = (ImageView) view
						.findViewById(R.id.like_button_image);
				threadViewHolder.commentIcon = (ImageView) view
						.findViewById(R.id.comment_button_image);
				threadViewHolder.moreIcon = (ImageView) view
						.findViewById(R.id.more_button_image);
				view.setTag(threadViewHolder);
				break;
			case TYPE_ACTION:
				view = inflater2.inflate(R.layout.home_top_information_item,
						parent, false);
				infoViewHolder = new InfoViewHolder();
				infoViewHolder.countView = (TextView) view
						.findViewById(R.id.number);
				infoViewHolder.titleView = (TextView) view
						.findViewById(R.id.info_title);
				infoViewHolder.subtitleView = (TextView) view
						.findViewById(R.id.subtitle);
				view.setTag(infoViewHolder);
				break;
			case TYPE_USER:
				view = inflater2.inflate(R.layout.home_top_user_item, parent,
						false);
				userViewHolder = new UserViewHolder();
				userViewHolder.nameView = (TextView) view
						.findViewById(R.id.name);
				userViewHolder.levelView = (TextView) view
						.findViewById(R.id.level);
				userViewHolder.timeView = (TextView) view
						.findViewById(R.id.introduce);
				userViewHolder.avatarView = (RoundImageView) view
						.findViewById(R.id.user_thumbnail);
				view.setTag(userViewHolder);
				break;
			// No layout is inflated for TYPE_EMPTY; a plain empty View stands in when nothing is
			// recycled.
			case TYPE_EMPTY:
				view = new View(activity);
				break;
			default:
				break;
			}
		} else {
			// A recycled view is taken to come from a row of the same view type, so its tag is
			// cast to that type's holder.
			switch (itemType) {
			case TYPE_TEXT_IMAGE:
				textImageHolder = (TextImageHolder) view.getTag();
				break;
			case TYPE_PLACEHOLDER:
				placeholderHolder = (PlaceholderHolder) view.getTag();
				break;
			case TYPE_PROGRESS:
				loadingViewHolder = (LoadingViewHolder) view.getTag();
				break;
			case TYPE_TITLE:
				statsViewHolder = (StatsViewHolder) view.getTag();
				break;
			case TYPE_TOPIC:
				threadViewHolder = (ThreadViewHolder) view.getTag();
				break;
			case TYPE_ACTION:
				infoViewHolder = (InfoViewHolder) view.getTag();
				break;
			case TYPE_USER:
				userViewHolder = (UserViewHolder) view.getTag();
			case TYPE_EMPTY:
				break;
			default:
				break;
			}
		}

		// bindTopicItem reads these fields instead of parameters, so they must be assigned before
		// the binding switch runs.
		currentItem = (HomeTopBean) getItems().get(position);
		currentBrief = currentItem.getComuBrief();
		currentImages = currentItem.getImages();
		currentPraisers = currentItem.getPraisers();

		praiseCount = AppUtils.parseIntSafe(currentItem.getPraise_times());

		switch (itemType) {
		case TYPE_TEXT_IMAGE:
			final ActionMsgBean actionMsgBean = currentItem.getActionMsg();
			// A blank or whitespace-only title hides the title view; the visible branch restores
			// it because a recycled view may arrive hidden.
			if (currentItem.getTitle().trim().equals("")) {
				textImageHolder.titleView.setVisibility(View.GONE);
			} else {
				textImageHolder.titleView.setVisibility(View.VISIBLE);
				textImageHolder.titleView.setText(currentItem.getTitle());
			}
			// Shows the comment count followed by its label text.
			textImageHolder.dateView.setText(actionMsgBean.getComment_times()
					+ "评论");
			// Only the first image is loaded, using the larger default drawable while it loads or
			// on failure.
			if (currentImages.length > 0) {
				String imgUrl = currentImages[0].getImgUrl();
				imageLoader.displayImage(imgUrl, textImageHolder.iconView,
						imageOptions);
			}
			textImageHolder.contentView.setText(currentItem.getUser().getName());
			break;
		case TYPE_PROGRESS:
			loadingViewHolder.titleView.setText(currentItem.getTitle());
			loadingViewHolder.hintView.setText(currentItem.getActionMsg()
					.getComment_times() + "评论");
			loadingViewHolder.statusView.setText(currentItem.getUser()
					.getName());
			if (currentImages.length > 0) {
				String imgUrl = currentImages[0].getImgUrl();
				imageLoader.displayImage(imgUrl, loadingViewHolder.leftIcon,
						fallbackOptions);
			}
			break;
		case TYPE_TITLE:
			// The header shows the community brief's title as the group name and the bean's own
			// title in the time view.
			statsViewHolder.nameView.setText(currentBrief.getTitle());
			statsViewHolder.timeView.setText(currentItem.getTitle());
			break;
		case TYPE_TOPIC:
			// topic_type arrives as a string and is parsed before choosing between the grid and
			// large-image layouts.
			bindTopicItem(threadViewHolder,
					AppUtils.parseIntSafe(currentItem.getTopic_type()), position);
			break;
		case TYPE_ACTION:
			infoViewHolder.titleView.setText(currentItem.getTitle());
			infoViewHolder.countView.setText(currentItem.getActionMsg()
					.getComment_times() + "评论 ");
			infoViewHolder.subtitleView.setText(currentItem.getUser().getName());
			break;
		case TYPE_USER:
			userViewHolder.nameView.setText(currentItem.getName());
			userViewHolder.timeView.setText(currentItem.getIntroduce());
			userViewHolder.levelView.setText(currentItem.getMember_counts()
					+ "人");
			// The avatar is loaded with imageOptions, so the larger default drawable shows until
			// the icon URL loads.
			imageLoader.displayImage(currentItem.getIcon_url(),
					userViewHolder.avatarView, imageOptions);
			
			break;
		case TYPE_PLACEHOLDER:
			break;
		case TYPE_EMPTY:
			break;
		default:
			break;
		}
		
		// a negative position falls back to emptyView
		if (position < 0) {
			return emptyView;
		}else {
			
			return view;
		}
	}

	/**
	 * Binds a topic row from currentItem, currentImages, currentPraisers and praiseCount, which
	 * getView has just set. Topic types 16 and 17 get a praise footer and up to three square
	 * thumbnails; other topics get one large image with author and count lines.
	 */
	private void bindTopicItem(ThreadViewHolder threadViewHolder,
			int topic_type, int position) {
		// Visibilities are reset first because the holder may still carry another row's state.
		threadViewHolder.authorView.setVisibility(View.VISIBLE);
		threadViewHolder.praiseLayout.setVisibility(View.GONE);
		threadViewHolder.dateView.setVisibility(View.GONE);
		threadViewHolder.imageLayout.setVisibility(View.GONE);
		if (topic_type == 16 || topic_type == 17) {
			threadViewHolder.praiseLayout.setVisibility(View.VISIBLE);
			threadViewHolder.titleView.setVisibility(View.INVISIBLE);
			threadViewHolder.authorView.setVisibility(View.VISIBLE);
			threadViewHolder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (currentItem.getTitle().trim().equals("")) {
				threadViewHolder.authorView.setVisibility(View.GONE);
			} else {
				threadViewHolder.authorView.setText(currentItem.getTitle());
			}
			threadViewHolder.avatarView
					.setImageResource(R.drawable.default_image_small);

			// The reply count shows article_num minus one and is blank when that is zero: "1"
			// shows blank, "4" shows 3.
			int articleCount = AppUtils
					.parseIntSafe(currentItem.getArticle_num()) - 1;
			String articleCountStr;
			if (articleCount == 0) {
				articleCountStr = "";
			} else {
				articleCountStr = articleCount + "";
			}
			threadViewHolder.replyCountView.setText(articleCountStr);

			if (currentItem.getRead_times().equals("0")) {
				threadViewHolder.shareCountView.setVisibility(View.GONE);
				threadViewHolder.shareIcon.setVisibility(View.GONE);
			} else {
				threadViewHolder.shareCountView.setVisibility(View.GONE);
				threadViewHolder.shareCountView.setText(currentItem
						.getRead_times());
				threadViewHolder.shareIcon.setVisibility(View.GONE);
			}

			threadViewHolder.praiseCountView.setText(currentItem.getUser()
					.getName());

			if (currentItem.getDes().equals("")) {
				threadViewHolder.dateView.setVisibility(View.GONE);
			} else {
				threadViewHolder.dateView.setVisibility(View.VISIBLE);
				threadViewHolder.dateView.setText(currentItem.getDes());
			}

			// Both the count and the array must be positive. Each branch below indexes
			// currentPraisers directly, so two names are shown only when the array holds at least
			// two entries.
			if (praiseCount > 0 && currentPraisers.length > 0) {
				threadViewHolder.imageLayout.setVisibility(View.VISIBLE);
				threadViewHolder.likeView.setText("赞过");
				threadViewHolder.tagView.setText(praiseCount + "");

				// Example: praiseCount 5 with two praisers shows both nicknames joined, 5 in
				// tagView and the longer label containing 5; praiseCount 2 keeps the plain label.
				if (praiseCount > 2) {
					threadViewHolder.likeView.setText("等" + praiseCount
							+ "人赞过");
				}

				if (praiseCount > 1 && currentPraisers.length > 1) {
					threadViewHolder.contentView
							.setText(currentPraisers[0].getNickname() + "、"
									+ currentPraisers[1].getNickname());
				} else {
					threadViewHolder.contentView.setText(currentPraisers[0]
							.getNickname());
				}
			} else {
				threadViewHolder.imageLayout.setVisibility(View.GONE);
				threadViewHolder.tagView.setText("");
			}
			// The icon is reset before the pressed check, so a recycled row does not keep another
			// row's pressed state.
			threadViewHolder.coverView.setImageResource(R.drawable.icon_praise);

			if (currentItem.getHas_praise()) {
				threadViewHolder.coverView
						.setImageResource(R.drawable.icon_praise_pressed);
			}
			// A new listener carrying this position and holder is attached on every bind, so a tap
			// acts on the row currently shown.
			threadViewHolder.bottomLayout.setOnClickListener(
					new PraiseClickListener(this, position,threadViewHolder));

			threadViewHolder.imageLayout.setOnClickListener(
					new PraiseClickListener2(this, position));

			// One image goes into the large avatar view as an ImageWidth square and the thumbnail
			// row is hidden; two or more show the thumbnail row, whose third slot is shown only
			// when at least three images exist.
			if (currentImages.length > 0) {
				threadViewHolder.commentLayout.setVisibility(View.VISIBLE);
				String imgUrl1 = currentImages[0].getImgUrl();
				String imgUrl2 = null;
				String imgUrl3 = null;
				if (currentImages.length == 1) {
					threadViewHolder.footerLayout.setVisibility(View.VISIBLE);
					threadViewHolder.actionLayout.setVisibility(View.GONE);
					RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
							ImageWidth, ImageWidth);
					imageParams.setMargins(leftMargin, 0, rightMargin, 0);
					threadViewHolder.avatarView.setLayoutParams(imageParams);

					ImageLoadHelper.displayImage(threadViewHolder.avatarView,
							imgUrl1);
					// Cleared so the single image is not loaded a second time into the hidden
					// thumbnail row below.
					imgUrl1 = null;
				} else {
					threadViewHolder.footerLayout.setVisibility(View.GONE);
					threadViewHolder.actionLayout.setVisibility(View.VISIBLE);

					// With exactly two images, the first two slots are resized to ImageWidth
					// squares.
					if (currentImages.length == 2) {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								ImageWidth, ImageWidth);
						threadViewHolder.praiseIcon.setLayoutParams(lp);
						threadViewHolder.commentIcon.setLayoutParams(lp);

						imgUrl2 = currentImages[1].getImgUrl();
						threadViewHolder.moreIcon.setVisibility(View.GONE);
					} else {
						imgUrl2 = currentImages[1].getImgUrl();
						imgUrl3 = currentImages[2].getImgUrl();
						threadViewHolder.moreIcon.setVisibility(View.VISIBLE);
					}
				}

				// Default drawables go in first so recycled slots show a placeholder while their
				// new images load.
				threadViewHolder.praiseIcon
						.setImageResource(R.drawable.default_image);
				threadViewHolder.commentIcon
						.setImageResource(R.drawable.default_image);
				threadViewHolder.moreIcon
						.setImageResource(R.drawable.default_image);

				if (imgUrl1 != null) {
					imageLoader.displayImage(imgUrl1,
							threadViewHolder.praiseIcon,
							fallbackOptions);
				}
				if (imgUrl2 != null) {
					imageLoader.displayImage(imgUrl2,
							threadViewHolder.commentIcon,
							fallbackOptions);
				}
				if (imgUrl3 != null) {
					imageLoader.displayImage(imgUrl3,
							threadViewHolder.moreIcon, fallbackOptions);
				}
			} else {
				threadViewHolder.commentLayout.setVisibility(View.GONE);
			}
		} else {
			// Non-grid topics use one full-width image half a screen tall, inset by the side
			// margins.
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ScreenUtils.screenWidth / 2);
			imageParams.setMargins(leftMargin, 0, rightMargin, 0);
			threadViewHolder.avatarView.setLayoutParams(imageParams);

			threadViewHolder.footerLayout.setVisibility(View.VISIBLE);
			threadViewHolder.commentLayout.setVisibility(View.VISIBLE);
			threadViewHolder.actionLayout.setVisibility(View.GONE);

			// Object type "5" shows a prefixed title: topic_type "3" gets one prefix, every other
			// topic type the other.
			if (currentItem.getObject_type().equals("5")) {
				threadViewHolder.titleView.setVisibility(View.INVISIBLE);
				threadViewHolder.authorView.setVisibility(View.VISIBLE);
				threadViewHolder.praiseLayout.setVisibility(View.GONE);
				threadViewHolder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if ("3".equals(currentItem.getTopic_type())) {
					threadViewHolder.authorView
							.setText("【视频集】" + currentItem.getTitle());
				} else {
					threadViewHolder.authorView
							.setText("【专题】" + currentItem.getTitle());
				}
			} else {
				threadViewHolder.praiseLayout.setVisibility(View.VISIBLE);
				threadViewHolder.authorView.setVisibility(View.VISIBLE);
				threadViewHolder.replyCountView
						.setText(currentItem.getActionMsg().getComment_times()
								+ "评论 ");
				threadViewHolder.praiseCountView.setText(currentItem.getUser()
						.getName());
				// Integer.parseInt throws NumberFormatException for a non-numeric imgNum, and
				// nothing in getView catches it.
				if (Integer.parseInt(currentItem.getImgNum()) == 1) {
					threadViewHolder.titleView.setVisibility(View.INVISIBLE);
					threadViewHolder.avatarView
							.setScaleType(ImageView.ScaleType.CENTER_CROP);
					threadViewHolder.authorView.setText(currentItem.getTitle());

					// The image's own width and height, parsed safely, are used as the layout
					// size when at least one image is present.
					if (currentImages.length > 0) {
					RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(
							AppUtils.parseIntSafe(currentImages[0].getWidth()),
							AppUtils.parseIntSafe(currentImages[0].getHeight()));
					imageParams2
							.setMargins(leftMargin, 0, rightMargin, 0);

					threadViewHolder.avatarView.setLayoutParams(imageParams2);
					}

					threadViewHolder.avatarView
							.setImageResource(R.drawable.default_image_small);
					if (currentImages.length > 0) {
						String imgUrl =currentImages[0].getImgUrl();
						ImageLoadHelper.displayImage(threadViewHolder.avatarView,
								imgUrl);
					}
				} else {
					threadViewHolder.titleView.setVisibility(View.VISIBLE);
					threadViewHolder.authorView.setText("【图集】"
							+ currentItem.getTitle());
					threadViewHolder.titleView.setText("图集  "
							+ currentItem.getImgNum() + "张");
					threadViewHolder.avatarView
							.setScaleType(ImageView.ScaleType.CENTER_CROP);
					threadViewHolder.avatarView
							.setImageResource(R.drawable.default_image_small);
					if (currentImages.length > 0) {
						String imgUrl = currentImages[0].getImgUrl();

						// An album cover is loaded scaled to the screen width and half that
						// height.
						ImageLoadHelper.displayImageScaled(threadViewHolder.avatarView,
								imgUrl, ScreenUtils.screenWidth,
								ScreenUtils.screenWidth / 2);
					}
				}
			}
			// Runs after every non-grid branch, so an empty title hides the author line whatever
			// text was set above.
			if (currentItem.getTitle().trim().equals("")) {
				threadViewHolder.authorView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onChanged(Object obj) {
		try{
			if (obj != null && obj instanceof HomeTopBean) {
				HomeTopBean homeTopBean = (HomeTopBean) obj;
				for (Object object : getItems()) {
					if (object != null && object instanceof HomeTopBean) {
						HomeTopBean topBean = (HomeTopBean) object;
						if (topBean.getId().equals(homeTopBean.getId())) {
							final int object_type = AppUtils.parseIntSafe(topBean
									.getObject_type());
							final int topic_type = AppUtils.parseIntSafe(topBean
									.getTopic_type());
							// The parsed object_type is compared with TYPE_TOPIC's value 5, so
							// rows of object_type "2" take the comment-count path even though they
							// use the topic layout.
							if (object_type == TYPE_TOPIC
									&& (topic_type == 16 || topic_type == 17)) {
								topBean.setArticle_num(homeTopBean.getArticle_num());
								notifyDataSetChanged();
								return;
							}
							topBean.getActionMsg().setComment_times(
									homeTopBean.getActionMsg().getComment_times());
							notifyDataSetChanged();
							return;
						}
					}
				}
			}
	
		}	catch (Exception e) {
			e.printStackTrace();
		}
	}

}
