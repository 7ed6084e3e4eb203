/*
 * Fills a list view with home-page topic rows, choosing one of several row layouts from each
 * item's object type and filling it from a HomeTopBean. getView picks the view type, then either
 * inflates that layout and stores a holder of its child views in the view's tag, or reuses the
 * holder already in the tag. It then copies the item's community brief, images, praisers and
 * praise count into instance fields, which the per-type branches and bindHolder read. Rows that
 * use the subject layout are filled by bindHolder, which also attaches the praise click listeners.
 * PraiseClickListener writes the tapped bean, its praisers and a filtered praiser list back into
 * the adapter's clickedBean, clickedPraisers and praiseList fields, and the praise result
 * callbacks read that list.
 */
package com.brabedex.adapter.home2;

import android.app.Activity;
import android.content.Context;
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

import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.custom.RoundImageView;

import com.brabedex.xingfan.star.R;
import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeTopAdapter3 extends RecyclableAdapter {
    /**
     * Side length in pixels of each square thumbnail. It is static, so every adapter instance
     * shares one value, and zero means it has not been computed yet.
     */
    static int itemWidth;
    /**
     * Pixel spacing used only to derive itemWidth: three edge margins and two inner gaps are taken
     * from the screen width before dividing by three.
     */
    static int edgeMargin;
    static int innerGap;
    /**
     * View-type codes that getItemViewType returns and that both switches in getView test. A new
     * layout needs a code here, a case in each switch, and a getViewTypeCount large enough to
     * cover it.
     */
    private final int typeOne = 1, typeTwo = 2, typeThree = 3, typeFour = 4, typeFive = 5, typeSix = 6, typeSeven = 7;
    private final int typeEight = 8;
    private final int typeNine = 9;
    /**
     * State for the row being filled right now. getView overwrites these fields on every call
     * before it binds, and bindHolder reads them, so bindHolder is only valid straight after
     * getView has set them.
     */
    private HomeTopBean currentBean;
    private GroupBriefBean currentBrief;
    private ImageBean[] currentImages;
    /**
     * Horizontal margins in pixels, applied to the large cover image and to the single square
     * thumbnail.
     */
    private int sideMarginLeft, sideMarginRight;
    private PersonalCardInfo[] currentPraisers;
    /**
     * Praise count of the current row, parsed from the bean's praise-times string with
     * parseIntSafe.
     */
    private int praiseCount;
    /**
     * Scratch index into labels, recomputed from a type string on each bind.
     */
    private int typeIndex;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Set by PraiseClickListener on each tap: the tapped item's praisers, excluding the current
     * user's entry, handed on to the praise result callbacks.
     */
    ArrayList praiseList;
    /**
     * The item whose praise button was last tapped, and its full praiser array.
     * PraiseClickListener sets both.
     */
    HomeTopBean clickedBean;
    PersonalCardInfo[] clickedPraisers;
    protected ImageLoader imageLoader = null;
    /**
     * Backing list for the rows. setItems replaces the reference, and addItems appends to it, so
     * the list passed to setItems must accept additions.
     */
    private List items;
    Context context;
    private LayoutInflater inflater;

	/**
	 * One short label per community type, looked up by type minus one. Indexes outside 0 to 4 are
	 * clamped to 0 before use.
	 */
	private String[] labels = new String[] { "宅", "腐", "癖", " 欲 ", "乐" };
    /**
     * Background drawables in the same order as labels; the community row uses the same index for
     * both text and background.
     */
    private int[] labelBackgrounds = new int[] { R.drawable.circle_group_zhai_solid_style,
            R.drawable.circle_group_fu_solid_style, R.drawable.circle_group_pi_solid_style,
            R.drawable.circle_group_yu_solid_style, R.drawable.circle_group_le_solid_style
            };
    /**
     * Text color resources in the same order as labels.
     */
    private int[] labelIds = new int[] { R.color.circle_zhai_tv,
            R.color.circle_fu_tv, R.color.circle_pi_tv,
            R.color.circle_yu_tv, R.color.circle_le_tv
            };

    /**
     * The context must be an Activity, because getView and bindHolder cast it to Activity to get
     * the screen width for half-width image heights.
     */
    public HomeTopAdapter3(Context c) {
        super();
        context = c;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        // The thumbnail size is shared by all instances and computed only once.
        if (itemWidth == 0) {
            edgeMargin = ScreenUtils.dpToPx(6);
            innerGap = ScreenUtils.dpToPx(8);
            // For example, if dpToPx(6) gives 18 and dpToPx(8) gives 24 on a 1080-pixel-wide
            // screen, the width is (1080 - 54 - 48) / 3 = 326 pixels.
            itemWidth = (ScreenUtils.screenWidth - edgeMargin * 3 - innerGap * 2) / 3;
        }
        // getDimension returns pixels as a float; the int cast drops the fraction.
        sideMarginLeft = (int) c.getResources().getDimension(R.dimen.home_space_left);
        sideMarginRight = (int) c.getResources().getDimension(R.dimen.home_space_right);
    }

    // Topic types 16 and 17 show text with up to three thumbnails; the others show one large image.
    private void bindHolder(TopicFullHolder fullHolder, int topicType, int position) {

        // Each bind starts from these visibilities because list rows are recycled and would
        // otherwise keep whatever the previous item set. The branches below then turn on only what
        // their topic needs.
        fullHolder.placeView.setVisibility(View.VISIBLE);
        fullHolder.headerLayout.setVisibility(View.GONE);
        fullHolder.contentView.setVisibility(View.GONE);
        fullHolder.praiseBarLayout.setVisibility(View.GONE);
        fullHolder.commentCountView.setVisibility(View.VISIBLE);
        if (topicType == 16 || topicType == 17) {
            fullHolder.timeView.setVisibility(View.INVISIBLE);
            fullHolder.placeView.setVisibility(View.VISIBLE);
            fullHolder.headerLayout.setVisibility(View.VISIBLE);
            fullHolder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A title that is blank after trimming hides the title view. A null title would throw
            // here, because trim is called on it.
            if (currentBean.getTitle().trim().equals("")) {
                fullHolder.placeView.setVisibility(View.GONE);
            } else {
                fullHolder.placeView.setText(currentBean.getTitle());
            }
            fullHolder.avatarImage
                    .setImageResource(R.drawable.bg_home_object_default);
            // The count shown is the article number minus one, and empty when that result is zero.
            // Minus and plus are evaluated left to right, so the subtraction happens before the
            // string join: "5" shows "4", and "1" shows nothing.
            String article_num_ = (AppUtils.parseIntSafe(currentBean.getArticle_num()) - 1) == 0 ? ""
                    : AppUtils.parseIntSafe(currentBean.getArticle_num()) - 1
                    + "";
            fullHolder.commentCountView.setText(article_num_);
            // The read count and its icon end up hidden in both branches. The text is filled only
            // when the count is not "0".
            if (currentBean.getRead_times().equals("0")) {
                fullHolder.commentView.setVisibility(View.GONE);
                fullHolder.coverImage.setVisibility(View.GONE);
            } else {
                fullHolder.commentView.setVisibility(View.GONE);
                fullHolder.coverImage.setVisibility(View.GONE);
                fullHolder.commentView.setText(currentBean.getRead_times());
            }
            // The source line joins the community title and the author's name with "|", without
            // the spaces the other row types use.
            fullHolder.likeCountView.setText(currentBean.getComuBrief()
                    .getTitle()
                    + "|" + currentBean.getUser().getName());
            if (currentBean.getDes().equals("")) {
                fullHolder.contentView.setVisibility(View.GONE);
            } else {
                fullHolder.contentView.setVisibility(View.VISIBLE);
                fullHolder.contentView.setText(currentBean.getDes());
            }
            // The praise bar needs both a positive count and at least one praiser entry, since the
            // name text reads index 0. For example, count 5 with three praisers shows "等5人赞过" and
            // the first two nicknames joined by "、". Count 2 keeps "赞过" and shows two names. Count
            // 1 shows one name.
            if (praiseCount > 0 && currentPraisers.length > 0) {
                fullHolder.praiseBarLayout.setVisibility(View.VISIBLE);
                fullHolder.praiseTextView.setText("赞过");
                fullHolder.praiseCountView.setText(praiseCount + "");
                if (praiseCount > 2) {
                    fullHolder.praiseTextView.setText("等" + praiseCount
                            + "人赞过");
                }
                // The extra length check guards index 1: a count above one with only one praiser
                // entry falls back to showing a single name.
                if (praiseCount > 1 && currentPraisers.length > 1) {
                    fullHolder.praiserNamesView
                            .setText(currentPraisers[0].getNickname() + "、"
                                    + currentPraisers[1].getNickname());
                } else {
                    fullHolder.praiserNamesView.setText(currentPraisers[0]
                            .getNickname());
                }

            } else {
                fullHolder.praiseBarLayout.setVisibility(View.GONE);
                // Clearing the count text keeps a recycled row from showing the previous item's
                // number.
                fullHolder.praiseCountView.setText("");
            }
            // Resetting to the normal icon first keeps a recycled row from showing the pressed
            // state; only a bean with has_praise set switches it back.
            fullHolder.praiseAnimImage
                    .setImageResource(R.drawable.topic_praise_normal);
            if (currentBean.getHas_praise())
                fullHolder.praiseAnimImage.setImageResource(R.drawable.topic_praise_press);
            // New listeners are built on every bind and carry the current position, so clicks on a
            // recycled row act on the item it now shows. The footer toggles the user's own praise,
            // and the praise bar gets a separate listener.
            fullHolder.footerLayout.setOnClickListener(new PraiseClickListener(this, position, fullHolder));
            fullHolder.praiseBarLayout.setOnClickListener(new TopicPraiseClickListener(this, position));
            // With one image, only the single square image is shown and the thumbnail row is
            // hidden. With two, two square thumbnails are shown and the third slot is kept blank.
            // With three or more, the first three images fill the thumbnails and any further ones
            // are ignored. With none, the whole image area is hidden.
            if (currentImages.length > 0) {
                fullHolder.praiseLayout.setVisibility(View.VISIBLE);
                String url1 = currentImages[0].getImgUrl();
                String url2 = null;
                String url3 = null;
                if (currentImages.length == 1) {
                    fullHolder.shareLayout.setVisibility(View.VISIBLE);
                    fullHolder.actionLayout.setVisibility(View.GONE);
                    // The single image is an itemWidth square with the side margins, replacing the
                    // half-width layout params set when the row was inflated.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            itemWidth, itemWidth);
                    params.setMargins(sideMarginLeft, 0, sideMarginRight, 0);
                    fullHolder.avatarImage.setLayoutParams(params);
                    ImageLoadHelper.displayImage(fullHolder.avatarImage, url1);
                    // Clearing url1 stops the shared loading code below from also loading this
                    // image into the first thumbnail.
                    url1 = null;
                } else {
                    fullHolder.shareLayout.setVisibility(View.GONE);
                    fullHolder.actionLayout.setVisibility(View.VISIBLE);
                    if (currentImages.length == 2) {
                        // Only the two-image case resizes the first two thumbnails here; with
                        // three images they keep whatever size their layout or an earlier bind
                        // gave them.
                        LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(
                                itemWidth, itemWidth);
                        fullHolder.praiseIcon.setLayoutParams(params_);
                        fullHolder.shareIcon.setLayoutParams(params_);
                        url2 = currentImages[1].getImgUrl();
                        // INVISIBLE rather than GONE keeps the third slot's space, so the first
                        // two thumbnails stay in place.
                        fullHolder.commentIcon.setVisibility(View.INVISIBLE);
                    } else {
                        url2 = currentImages[1].getImgUrl();
                        url3 = currentImages[2].getImgUrl();
                        fullHolder.commentIcon.setVisibility(View.VISIBLE);
                    }
                }
                // All three thumbnails get the placeholder before loading, so a recycled row never
                // shows images from a previous item while new ones load.
                fullHolder.praiseIcon.setImageResource(R.drawable.bg_home_photo_default);
                fullHolder.shareIcon.setImageResource(R.drawable.bg_home_photo_default);
                fullHolder.commentIcon.setImageResource(R.drawable.bg_home_photo_default);
                if (url1 != null) {
                    ImageLoadHelper.displayImage(fullHolder.praiseIcon, url1);
                }
                if (url2 != null) {
                    ImageLoadHelper.displayImage(fullHolder.shareIcon, url2);
                }
                if (url3 != null) {
                    ImageLoadHelper.displayImage(fullHolder.commentIcon, url3);
                }

            } else {
                fullHolder.praiseLayout.setVisibility(View.GONE);
            }
        } else {
            // Non-thumbnail topics get a full-width cover whose height is half the width returned
            // by updateScreenWidth; for example, 1080 gives a 540-pixel-tall image.
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                    .updateScreenWidth((Activity) this.context) / 2);
            params_image.setMargins(sideMarginLeft, 0, sideMarginRight, 0);

            fullHolder.avatarImage.setLayoutParams(params_image);

            fullHolder.shareLayout.setVisibility(View.VISIBLE);
            fullHolder.praiseLayout.setVisibility(View.VISIBLE);
            fullHolder.actionLayout.setVisibility(View.GONE);
            // The community type string minus one picks the label. For example, "3" gives index 2,
            // while "0" or "9" fall outside 0 to 4 and become 0. A non-numeric type throws
            // NumberFormatException, because Integer.parseInt is used rather than parseIntSafe.
            typeIndex = Integer.parseInt(currentBrief.getType());
            typeIndex = typeIndex - 1;
            if (typeIndex < 0 || typeIndex >= labels.length) {
                typeIndex = 0;
            }
            fullHolder.nameView.setText(labels[typeIndex]);


            // Object type "5" marks a collection: topic type "3" gets the video-set prefix and any
            // other gets the special-topic prefix, with the time and comment count hidden. Items
            // with object type "2" also come through the subject layout and take the else branch.
            if (currentBean.getObject_type().equals("5")) {
                fullHolder.timeView.setVisibility(View.GONE);
                fullHolder.commentCountView.setVisibility(View.INVISIBLE);
                fullHolder.likeCountView.setText(currentBrief.getTitle());
                if ("3".equals(currentBean.getTopic_type())) {
                    fullHolder.placeView.setText("【视频集】" + currentBean.getTitle());
                } else {
                    fullHolder.placeView.setText("【专题】" + currentBean.getTitle());
                }
                fullHolder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {

                fullHolder.commentCountView.setVisibility(View.VISIBLE);
                fullHolder.headerLayout.setVisibility(View.VISIBLE);
                fullHolder.placeView.setVisibility(View.VISIBLE);
                // The comment count is shown with a trailing label and space, for example "12评论 ".
                fullHolder.commentCountView.setText(currentBean.getActionMsg()
                        .getComment_times()
                        + "评论 ");
                // Unlike the thumbnail branch, this source line joins community title and author
                // with spaced " | ".
                fullHolder.likeCountView.setText(currentBrief.getTitle() + " | "
                        + currentBean.getUser().getName());
                // An image count of exactly 1 is shown as a single picture sized from its own
                // data; any other number is shown as an album. Integer.parseInt throws on a
                // non-numeric count.
                if (Integer.parseInt(currentBean.getImgNum()) == 1) {
                    fullHolder.timeView.setVisibility(View.INVISIBLE);
                    fullHolder.placeView.setText(currentBean.getTitle());
                    fullHolder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The image width and height come from the image data. parseIntSafe's fallback
                    // for a missing value decides the size in that case. The size is applied
                    // only when the image array holds an entry.
                    if (currentImages.length > 0) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                AppUtils.parseIntSafe(currentImages[0].getWidth()),
                                AppUtils.parseIntSafe(currentImages[0].getHeight()));
                        params.setMargins(sideMarginLeft, 0, sideMarginRight, 0);
                        fullHolder.avatarImage.setLayoutParams(params);
                    }

                    // The placeholder is set before loading, so a recycled row does not show the
                    // previous cover meanwhile.
                    fullHolder.avatarImage
                            .setImageResource(R.drawable.bg_home_object_default);
                    if (currentImages.length > 0) {
                        String url1 = currentImages[0].getImgUrl();
                        ImageLoadHelper.displayImage(fullHolder.avatarImage, url1);
                    }
                } else {
                    fullHolder.timeView.setVisibility(View.VISIBLE);
                    // The two joined spaces produce a double gap, so a count of "6" reads "图集
                    // 6张".
                    fullHolder.timeView.setText("图集 " + " "
                            + currentBean.getImgNum() + "张");
                    fullHolder.placeView.setText("【图集】" + currentBean.getTitle());
                    fullHolder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    fullHolder.avatarImage
                            .setImageResource(R.drawable.bg_home_object_default);
                    if (currentImages.length > 0) {
                        String url1 = currentImages[0].getImgUrl();
                        // Album covers are loaded scaled to the full screen width by half of it,
                        // matching the half-width cover height.
                        ImageLoadHelper.displayImageScaled(fullHolder.avatarImage, url1, ScreenUtils.screenWidth, ScreenUtils.screenWidth / 2);
                    }
                }
            }

            // This check runs after the branches, so a blank title hides the title view even where
            // a branch just made it visible.
            if (currentBean.getTitle().trim().equals("")) {
                fullHolder.placeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a list position to its item, skipping one slot for the header when it is shown. With a
     * header, position 0 gives null and position 1 gives the first item; any position outside the
     * list also gives null.
     */
    public HomeTopBean getBean(int position) {
        if (hasHeader) {
            position--;
        }
        if (position >= 0 && items != null && position < items.size()) {
            return (HomeTopBean) items.get(position);
        }
        return null;
    }

    /**
     * The old list is cleared before the new reference is stored, so passing the list this adapter
     * already holds leaves it empty. A null argument is accepted, and getCount then reports zero
     * rows.
     */
    public synchronized void setItems(List items) {
        if (this.items != null)
            this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only changes how getBean offsets positions; it does not refresh the list by itself.
     */
    public void setHeaderShown(boolean headerShown) {
        hasHeader = headerShown;
    }

    /**
     * Null or empty input is ignored and skips the refresh. The current list must be non-null and
     * able to grow, because addAll is called on it directly.
     */
    public void addItems(List items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    private View emptyView;

    /**
     * A null list counts as no rows.
     */
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, with no header offset, and throws for a position outside the
        // list.
        return items == null ? null : (HomeTopBean) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The object type string chooses the layout. For example, "3" gives the video layout; "2"
        // and "5" both give the subject layout; "1" and any unknown string give the photo layout.
        // A null object type throws when equals is called on it.
        HomeTopBean bean = (HomeTopBean) items.get(position);
        int type;
        if ((bean.getObject_type()).equals("1")) {
            type = typeOne;
        } else if ((bean.getObject_type()).equals("2")) {
            type = typeFive;
        } else if ((bean.getObject_type()).equals("3")) {
            type = typeThree;
        } else if ((bean.getObject_type()).equals("4")) {
            type = typeFour;
        } else if ((bean.getObject_type()).equals("5")) {
            type = typeFive;
        } else if ((bean.getObject_type()).equals("6")) {
            type = typeSix;
        } else if ((bean.getObject_type()).equals("7")) {
            type = typeSeven;
        } else if ((bean.getObject_type()).equals("8")) {
            type = typeEight;
        } else {
            type = typeOne;
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching the row's type is set below; the bind switch uses that one
        // holder and leaves the rest null.
        TopicFullHolder fullHolder = null;
        TopicImageHolder imageHolder = null;
        TopicCountHolder countHolder = null;

        TopicDateHolder dateHolder = null;
        TopicProgressHolder progressHolder = null;
        TopicAvatarHolder avatarHolder = null;
        // For typeEight no layout is inflated; an empty view stands in for the row.
        int type = getItemViewType(position);
        // The current bean is set before any layout work, because the reuse branch stores it in
        // the holder and the bind steps read it.
        currentBean = (HomeTopBean) items.get(position);

        // A new row inflates the layout for its type, looks up its child views once, and keeps
        // them in a holder in the view's tag, so reused rows skip the lookups.
        if (convertView == null) {
            switch (type) {
                case typeTwo:
                    convertView = inflater.inflate(
                            R.layout.home_item_citcle, parent,
                            false);
                    TopicHeaderHolder headerHolder = new TopicHeaderHolder(this);
                    convertView.setTag(headerHolder);
                    break;
                case typeOne:
                    convertView = inflater.inflate(R.layout.home_item_photo_cirle,
                            parent, false);
                    imageHolder = new TopicImageHolder(this);
                    imageHolder.titleView2 = (TextView) convertView
                            .findViewById(R.id.photo_item_label);
                    imageHolder.contentView = (TextView) convertView
                            .findViewById(R.id.photo_item_content);
                    imageHolder.dateView = (TextView) convertView
                            .findViewById(R.id.photo_item_title);
                    imageHolder.countView = (TextView) convertView
                            .findViewById(R.id.photo_item_source);
                    imageHolder.commentCountView = (TextView) convertView
                            .findViewById(R.id.photo_item_comment_count);
                    imageHolder.imageView = (ImageView) convertView
                            .findViewById(R.id.photo_item_image);
                    convertView.setTag(imageHolder);
                    break;
                case typeEight:
                    // This row is a bare View with no tag or holder; the reuse and bind switches
                    // do nothing for it.
                    convertView = new View(context);
                    break;
                case typeThree:
                    convertView = inflater.inflate(R.layout.home_item_video,
                            parent, false);
                    progressHolder = new TopicProgressHolder(this);
                    progressHolder.titleView4 = (TextView) convertView
                            .findViewById(R.id.video_topic_label);
                    progressHolder.timeView = (TextView) convertView
                            .findViewById(R.id.video_topic_title);
                    progressHolder.statusView = (TextView) convertView
                            .findViewById(R.id.video_topic_source);
                    progressHolder.commentCountView = (TextView) convertView
                            .findViewById(R.id.video_topic_comment_count);
                    progressHolder.coverImage = (ImageView) convertView
                            .findViewById(R.id.video_topic_cover);
                    progressHolder.avatarImage = (ImageView) convertView
                            .findViewById(R.id.video_topic_avatar);
                    progressHolder.progressBar = (ProgressBar) convertView
                            .findViewById(R.id.video_topic_progress);
                    progressHolder.contentLayout = (RelativeLayout) convertView
                            .findViewById(R.id.video_topic_content);
                    // The video cover area is full width, half the screen width tall, and placed
                    // below the title view.
                    RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                            .updateScreenWidth((Activity) this.context) / 2);
                    params_image.addRule(RelativeLayout.BELOW, R.id.video_topic_title);
                    params_image.setMargins(sideMarginLeft, 0, sideMarginRight, 0);
                    progressHolder.contentLayout.setLayoutParams(params_image);
                    // The button is hidden once at inflation; no later step shows it, so reused
                    // rows keep it hidden.
                    ImageButton turn_photo_index_iv = (ImageButton) convertView.findViewById(R.id.turn_photo_index_iv);
                    turn_photo_index_iv.setVisibility(View.GONE);
                    convertView.setTag(progressHolder);

                    break;
                case typeFour:
                    convertView = inflater.inflate(
                            R.layout.home_item_voice, parent, false);
                    countHolder = new TopicCountHolder(this);
                    countHolder.titleView5 = (TextView) convertView
                            .findViewById(R.id.voice_topic_label);
                    countHolder.contentView = (TextView) convertView
                            .findViewById(R.id.voice_topic_community);
                    countHolder.countView = (TextView) convertView
                            .findViewById(R.id.voice_topic_title);
                    convertView.setTag(countHolder);
                    break;
                case typeFive:
                    convertView = inflater.inflate(R.layout.home_item_subject,
                            parent, false);
                    fullHolder = new TopicFullHolder(this);
                    fullHolder.nameView = (TextView) convertView
                            .findViewById(R.id.subject_label);
                    fullHolder.timeView = (TextView) convertView
                            .findViewById(R.id.subject_time);
                    fullHolder.placeView = (TextView) convertView
                            .findViewById(R.id.subject_title);
                    fullHolder.contentView = (TextView) convertView
                            .findViewById(R.id.subject_content);
                    fullHolder.avatarImage = (ImageView) convertView
                            .findViewById(R.id.subject_cover);
                    fullHolder.headerLayout = (RelativeLayout) convertView
                            .findViewById(R.id.subject_header);
                    fullHolder.likeCountView = (TextView) convertView
                            .findViewById(R.id.subject_source);
                    fullHolder.commentCountView = (TextView) convertView
                            .findViewById(R.id.subject_comment_count);
                    fullHolder.commentView = (TextView) convertView
                            .findViewById(R.id.subject_read_count);
                    fullHolder.coverImage = (ImageView) convertView
                            .findViewById(R.id.subject_read_icon);

                    fullHolder.praiserNamesView = (TextView) convertView
                            .findViewById(R.id.subject_praiser_names);
                    fullHolder.praiseTextView = (TextView) convertView
                            .findViewById(R.id.subject_praise_text);
                    fullHolder.praiseCountView = (TextView) convertView
                            .findViewById(R.id.subject_praise_count);
                    fullHolder.praiseAnimImage = (ImageView) convertView
                            .findViewById(R.id.subject_praise_icon);
                    fullHolder.footerLayout = (LinearLayout) convertView
                            .findViewById(R.id.subject_footer);
                    fullHolder.praiseBarLayout = (RelativeLayout) convertView
                            .findViewById(R.id.subject_praise_bar);
                    // These cover params are only the starting size; bindHolder replaces them on
                    // every bind for most topic kinds.
                    RelativeLayout.LayoutParams params_image_ = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                            .updateScreenWidth((Activity) this.context) / 2);
                    params_image_.setMargins(sideMarginLeft, 0, sideMarginRight, 0);
                    fullHolder.avatarImage.setLayoutParams(params_image_);
                    fullHolder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.subject_images);
                    fullHolder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.subject_single_image_layout);
                    fullHolder.actionLayout = (LinearLayout) convertView.findViewById(R.id.subject_thumbs);
                    // The thumbnail row is itemWidth tall, so the square thumbnails fit exactly.
                    RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
                    fullHolder.actionLayout.setLayoutParams(params_);
                    fullHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.subject_thumb1);
                    fullHolder.shareIcon = (ImageView) convertView.findViewById(R.id.subject_thumb2);
                    fullHolder.commentIcon = (ImageView) convertView.findViewById(R.id.subject_thumb3);
                    convertView.setTag(fullHolder);
                    break;
                case typeSix:
                    convertView = inflater.inflate(
                            R.layout.home_item_word, parent, false);
                    dateHolder = new TopicDateHolder(this);
                    dateHolder.titleView6 = (TextView) convertView
                            .findViewById(R.id.word_topic_label);
                    dateHolder.contentView = (TextView) convertView
                            .findViewById(R.id.word_topic_content);
                    dateHolder.dateView = (TextView) convertView
                            .findViewById(R.id.word_topic_title);
                    dateHolder.commentCountView = (TextView) convertView
                            .findViewById(R.id.word_topic_comment_count);
                    dateHolder.countView = (TextView) convertView
                            .findViewById(R.id.word_topic_source);
                    convertView.setTag(dateHolder);
                    break;
                case typeSeven:
                    convertView = inflater.inflate(
                            R.layout.home_item_community, parent, false);
                    avatarHolder = new TopicAvatarHolder(this);
                    avatarHolder.titleView3 = (TextView) convertView
                            .findViewById(R.id.community_item_label);
                    avatarHolder.contentView = (TextView) convertView
                            .findViewById(R.id.community_item_name);
                    avatarHolder.countView = (TextView) convertView
                            .findViewById(R.id.community_item_intro);
                    avatarHolder.avatarView = (RoundImageView) convertView
                            .findViewById(R.id.community_item_avatar);
                    convertView.setTag(avatarHolder);
                    break;
            }
        } else {
            // A list view hands back only a recycled view made for the same view type, so casting
            // the tag to that type's holder matches what was stored at inflation.
            switch (type) {
                case typeTwo:
                    TopicHeaderHolder headerHolder = (TopicHeaderHolder) convertView
                            .getTag();
                    headerHolder.topic = currentBean;
                    break;
                case typeOne:
                    imageHolder = (TopicImageHolder) convertView.getTag();
                    imageHolder.topic = currentBean;
                    break;
                case typeEight:
                    break;
                case typeThree:
                    progressHolder = (TopicProgressHolder) convertView.getTag();
                    progressHolder.topic = currentBean;
                    break;
                case typeFour:
                    countHolder = (TopicCountHolder) convertView.getTag();
                    countHolder.topic = currentBean;
                    break;
                case typeFive:
                    fullHolder = (TopicFullHolder) convertView.getTag();
                    fullHolder.topic = currentBean;
                    break;
                case typeSix:
                    dateHolder = (TopicDateHolder) convertView.getTag();
                    dateHolder.topic = currentBean;
                    break;
                case typeSeven:
                    avatarHolder = (TopicAvatarHolder) convertView.getTag();
                    avatarHolder.topic = currentBean;
                    break;
            }

        }
        // Row data is copied into fields before binding, because bindHolder reads it from there
        // rather than from parameters.
        currentBrief = currentBean.getComuBrief();
        currentImages = currentBean.getImages();
        currentPraisers = currentBean.getPraisers();
        // parseIntSafe is used here, so a missing or malformed praise count does not throw.
        praiseCount = AppUtils.parseIntSafe(currentBean.getPraise_times());
        switch (type) {
            case typeOne:
                ActionMsgBean actionMsg = currentBean.getActionMsg();
                typeIndex = Integer.parseInt(currentBrief.getType());
                typeIndex = typeIndex - 1;
                if (typeIndex < 0 || typeIndex >= labels.length) {
                    typeIndex = 0;
                }
                // The label index follows the same minus-one-and-clamp rule as the other rows.
                imageHolder.titleView2.setText(labels[typeIndex]);
                // The title view is explicitly made visible again when there is a title, because a
                // recycled row may have hidden it.
                if (currentBean.getTitle().trim().equals("")) {
                    imageHolder.dateView.setVisibility(View.GONE);
                } else {
                    imageHolder.dateView.setVisibility(View.VISIBLE);
                    imageHolder.dateView.setText(currentBean.getTitle());
                }
                imageHolder.commentCountView.setText(actionMsg.getComment_times()
                        + "评论");

                // The placeholder is shown until the first image loads; with no images it stays.
                imageHolder.imageView.setImageResource(R.drawable.bg_home_photo_default);
                if (currentImages.length > 0) {
                    String url1 = currentImages[0].getImgUrl();
                    ImageLoadHelper.displayImage(imageHolder.imageView, url1);
                }
                imageHolder.countView.setText(currentBrief.getTitle()
                        + " | "
                        + currentBean.getUser().getName());
                break;

            case typeEight:
                break;
            case typeThree:
                typeIndex = Integer.parseInt(currentBrief.getType());
                typeIndex = typeIndex - 1;
                if (typeIndex < 0 || typeIndex >= labels.length) {
                    typeIndex = 0;
                }
                progressHolder.titleView4.setText(labels[typeIndex]);
                progressHolder.timeView.setText(currentBean.getTitle());
                progressHolder.commentCountView.setText(currentBean.getActionMsg()
                        .getComment_times()
                        + "评论 ");
                progressHolder.statusView.setText(currentBrief.getTitle() + " | "
                        + currentBean.getUser().getName());
                // The placeholder is shown until the cover loads; with no images it stays.
                progressHolder.coverImage.setImageResource(R.drawable.bg_home_object_default);
                if (currentImages.length > 0) {
                    String url1 = currentImages[0].getImgUrl();
                    ImageLoadHelper.displayImage(progressHolder.coverImage, url1);
                }
                break;
            case typeFour:
                // Voice rows show only the label, the community title and the topic title, with no
                // image or counts.
                typeIndex = Integer.parseInt(currentBrief.getType());
                typeIndex = typeIndex - 1;
                if (typeIndex < 0 || typeIndex >= labels.length) {
                    typeIndex = 0;
                }
                countHolder.titleView5.setText(labels[typeIndex]);
                countHolder.contentView.setText(currentBrief.getTitle());
                countHolder.countView.setText(currentBean.getTitle());
                break;
            case typeFive:
                // The topic type is parsed with parseIntSafe, so a non-numeric value cannot throw
                // here; bindHolder then compares the result with 16 and 17.
                bindHolder(fullHolder, AppUtils.parseIntSafe(currentBean.getTopic_type()), position);
                break;
            case typeSix:
                typeIndex = Integer.parseInt(currentBrief.getType());
                typeIndex = typeIndex - 1;
                if (typeIndex < 0 || typeIndex >= labels.length) {
                    typeIndex = 0;
                }
                dateHolder.titleView6.setText(labels[typeIndex]);
                dateHolder.dateView.setText(currentBean.getTitle());
                dateHolder.commentCountView.setText(currentBean.getActionMsg()
                        .getComment_times()
                        + "评论 ");
                dateHolder.countView.setText(currentBrief.getTitle()
                        + " | "
                        + currentBean.getUser().getName());
                break;
            case typeSeven:
                // Community rows take their type from the bean itself rather than from its
                // community brief, and use the same index for the label text and its background.
                typeIndex = Integer.parseInt(currentBean.getCommunity_type());
                typeIndex = typeIndex - 1;
                if (typeIndex < 0 || typeIndex >= labels.length) {
                    typeIndex = 0;
                }
                avatarHolder.titleView3.setBackgroundResource(labelBackgrounds[typeIndex]);
                avatarHolder.titleView3.setText(labels[typeIndex]);
                avatarHolder.contentView.setText(currentBean.getName());
                avatarHolder.countView.setText(currentBean.getIntroduce());
                ImageLoadHelper.displayImage(avatarHolder.avatarView, currentBean.getIcon_url());
                break;

        }
        if (position < 0) {
            return emptyView;
        } else {
            return convertView;
        }
    }

    /**
     * A list view requires every getItemViewType result to be below this count; the highest code
     * returned is 8, so 9 covers it, and a larger code would need this raised.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }
}
