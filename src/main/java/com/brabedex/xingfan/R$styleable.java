/*
 * Maps each custom view's declared attribute set to an int array of attribute resource IDs, and
 * each attribute name to its position in that array. Code that reads layout attributes passes an
 * array such as AbsListView to Context.obtainStyledAttributes. It then asks the returned
 * TypedArray for a value at one of the matching index constants, such as AbsListView_choiceMode.
 * An index is only meaningful against its own array and must stay below that array's length.
 * Because the int fields are compile-time constants, Java inlines their values into the code that
 * reads them.
 */
package com.brabedex.xingfan;

public final class R$styleable {
	/**
	 * Eleven attribute IDs, so the AbsListView_ indices run from 0 to 10, and each constant below
	 * names one slot.
	 */
	public static final int[] AbsListView = new int[] { 0x7f010085,
			0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a,
			0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f };
	/**
	 * The index constants are not listed in array order: cacheColorHint comes first but points at
	 * slot 6, the seventh ID. Look up a position by the constant's value, not by where its line
	 * sits.
	 */
	public static final int AbsListView_cacheColorHint = 6;
	public static final int AbsListView_listSelector = 0;
	public static final int AbsListView_drawSelectorOnTop = 1;
	public static final int AbsListView_stackFromBottom = 2;
	public static final int AbsListView_scrollingCache = 3;
	public static final int AbsListView_textFilterEnabled = 4;
	public static final int AbsListView_transcriptMode = 5;
	public static final int AbsListView_fastScrollEnabled = 7;
	public static final int AbsListView_smoothScrollbar = 8;
	public static final int AbsListView_choiceMode = 9;
	public static final int AbsListView_fastScrollAlwaysVisible = 10;
	/**
	 * A one-element set, so its single index constant is 0.
	 */
	public static final int[] AbsSpinner = new int[] { 0x7f01002c };
	public static final int AbsSpinner_entries = 0;
	/**
	 * Nine IDs, read with the CircleFlowIndicator_ indices 0 to 8.
	 */
	public static final int[] CircleFlowIndicator = new int[] { 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c };
	/**
	 * Slot 7 here is the eighth ID, 0x7f01000b, reached by counting from 0x7f010004 at index 0.
	 * The declaration order of these constants does not follow slot order.
	 */
	public static final int CircleFlowIndicator_circleSeparation = 7;
	public static final int CircleFlowIndicator_activeColor = 0;
	public static final int CircleFlowIndicator_inactiveColor = 1;
	public static final int CircleFlowIndicator_activeType = 6;
	public static final int CircleFlowIndicator_inactiveType = 5;
	public static final int CircleFlowIndicator_fadeOut = 4;
	public static final int CircleFlowIndicator_radius = 2;
	public static final int CircleFlowIndicator_centered = 3;
	public static final int CircleFlowIndicator_activeRadius = 8;
	/**
	 * Single-entry set, read at index 0 through FlingGalleryView_defaultScreen.
	 */
	public static final int[] FlingGalleryView = new int[] { 0x7f010018 };
	public static final int FlingGalleryView_defaultScreen = 0;
	/**
	 * Four IDs with indices 0 to 3. The IDs are not consecutive (0x7f01002d is followed by
	 * 0x7f01002f), so an index cannot be turned into an ID by adding it to the first one.
	 */
	public static final int[] Gallery = new int[] { 0x7f01002d, 0x7f01002f,
			0x7f010030, 0x7f010031 };
	public static final int Gallery_gravity = 0;
	public static final int Gallery_animationDuration = 1;
	public static final int Gallery_spacing = 2;
	public static final int Gallery_unselectedAlpha = 3;
	/**
	 * Twelve IDs: the seven at indices 0 to 6 back the ListView_android_ constants, and indices 7
	 * to 11 back the rest.
	 */
	public static final int[] ListView = new int[] { 0x10100b2, 0x1010129,
			0x101012a, 0x101022e, 0x101022f, 0x10102c2, 0x10102c3, 0x7f010090,
			0x7f010091, 0x7f010092, 0x7f010093, 0x7f010094 };
	/**
	 * The android_ constants run 0 to 6 in declaration order, matching the first seven array
	 * entries one for one.
	 */
	public static final int ListView_android_entries = 0;
	public static final int ListView_android_divider = 1;
	public static final int ListView_android_dividerHeight = 2;
	public static final int ListView_android_headerDividersEnabled = 3;
	public static final int ListView_android_footerDividersEnabled = 4;
	public static final int ListView_android_overScrollHeader = 5;
	public static final int ListView_android_overScrollFooter = 6;
	/**
	 * Same-named pairs such as headerDividersEnabled at 8 and
	 * ListView_android_headerDividersEnabled at 3 point at different slots holding different IDs,
	 * so each must be read separately.
	 */
	public static final int ListView_headerDividersEnabled = 8;
	public static final int ListView_footerDividersEnabled = 9;
	public static final int ListView_overScrollHeader = 10;
	public static final int ListView_overScrollFooter = 11;
	/**
	 * Declared after the entries at 8 to 11, yet it takes slot 7, the first entry after the
	 * android_ group, which is 0x7f010090.
	 */
	public static final int ListView_dividerHeight = 7;
	/**
	 * One ID, read at index 0 through NetWorkImageView_fullScreen.
	 */
	public static final int[] NetWorkImageView = new int[] { 0x7f010000 };
	public static final int NetWorkImageView_fullScreen = 0;
	/**
	 * Eleven IDs, matched in order by the PagerSlidingTabBar_ constants 0 to 10 that follow.
	 */
	public static final int[] PagerSlidingTabBar = new int[] { 0x7f0100a7,
			0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac,
			0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1 };
	public static final int PagerSlidingTabBar_indicatorColor = 0;
	public static final int PagerSlidingTabBar_underlineColor = 1;
	public static final int PagerSlidingTabBar_dividerColor = 2;
	public static final int PagerSlidingTabBar_indicatorWidth = 3;
	public static final int PagerSlidingTabBar_indicatorHeight = 4;
	public static final int PagerSlidingTabBar_underlineHeight = 5;
	public static final int PagerSlidingTabBar_dividerPadding = 6;
	public static final int PagerSlidingTabBar_tabPaddingLeftRight = 7;
	public static final int PagerSlidingTabBar_scrollOffset = 8;
	public static final int PagerSlidingTabBar_tabBackground = 9;
	public static final int PagerSlidingTabBar_shouldExpand = 10;
	/**
	 * Four IDs, indices 0 to 3.
	 */
	public static final int[] PinterestLikeAdapterView = new int[] {
			0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037 };
	/**
	 * Declared out of order: the two padding entries take slots 2 and 3, while the column counts
	 * declared after them take slots 0 and 1.
	 */
	public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
	public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
	public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
	public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
	/**
	 * The largest set after View: 23 IDs, so the PullToRefresh_ indices run from 0 to 22.
	 */
	public static final int[] PullToRefresh = new int[] { 0x7f010019,
			0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
			0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
			0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
			0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f0100a3, 0x7f0100a4,
			0x7f0100a5, 0x7f0100a6 };
	/**
	 * The listing starts at index 1. The entry at index 0 is ptrRefreshableViewBackground,
	 * declared last in this group.
	 */
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	public static final int PullToRefresh_adapterViewBackground = 19;
	public static final int PullToRefresh_headerBackground = 20;
	public static final int PullToRefresh_headerTextColor = 21;
	public static final int PullToRefresh_refreshMode = 22;
	/**
	 * This constant closes the 0 to 22 range, so each slot of the 23-entry array has exactly one
	 * constant.
	 */
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	/**
	 * Two IDs, at indices 0 and 1.
	 */
	public static final int[] PullToRefreshListView = new int[] { 0x7f010001,
			0x7f010002 };
	public static final int PullToRefreshListView_progressType = 0;
	public static final int PullToRefreshListView_pullType = 1;
	/**
	 * Fourteen IDs, read with the SlidingMenu_ indices 0 to 13 in declaration order.
	 */
	public static final int[] SlidingMenu = new int[] { 0x7f010095,
			0x7f010096, 0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a,
			0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f,
			0x7f0100a0, 0x7f0100a1, 0x7f0100a2 };
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_selectorDrawable = 13;
	/**
	 * Seven IDs with indices 0 to 6.
	 */
	public static final int[] TTDashLineView = new int[] { 0x7f0100b3,
			0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
			0x7f0100b9 };
	public static final int TTDashLineView_dashColor = 0;
	public static final int TTDashLineView_dashGap = 1;
	public static final int TTDashLineView_dashLength = 2;
	/**
	 * dashOffset and dashThickness are declared swapped relative to their slots: offset reads
	 * index 4 and thickness reads index 3.
	 */
	public static final int TTDashLineView_dashOffset = 4;
	public static final int TTDashLineView_dashThickness = 3;
	public static final int TTDashLineView_lineOrientation = 5;
	public static final int TTDashLineView_lineGravity = 6;
	/**
	 * Eleven IDs, indices 0 to 10 in declaration order.
	 */
	public static final int[] TitleFlowIndicator = new int[] { 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
	public static final int TitleFlowIndicator_titlePadding = 0;
	public static final int TitleFlowIndicator_clipPadding = 1;
	public static final int TitleFlowIndicator_selectedColor = 2;
	public static final int TitleFlowIndicator_selectedBold = 3;
	public static final int TitleFlowIndicator_selectedSize = 4;
	public static final int TitleFlowIndicator_textColor = 5;
	public static final int TitleFlowIndicator_textSize = 6;
	public static final int TitleFlowIndicator_footerLineHeight = 7;
	public static final int TitleFlowIndicator_footerColor = 8;
	public static final int TitleFlowIndicator_footerTriangleHeight = 9;
	public static final int TitleFlowIndicator_customTypeface = 10;
	/**
	 * The largest set here, with 67 IDs, matched by View_id at 0 through
	 * View_accessibilityFocusable at 66. Each index from 0 to 66 has exactly one constant.
	 */
	public static final int[] View = new int[] { 0x7f010038, 0x7f010039,
			0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
			0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
			0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048,
			0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
			0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
			0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
			0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c,
			0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
			0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066,
			0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b,
			0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070,
			0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075,
			0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a };
	/**
	 * These constants are consecutive in declaration order, so a constant's offset from View_id
	 * equals its index. For example, View_padding at 4 selects the fifth ID, 0x7f01003c.
	 */
	public static final int View_id = 0;
	public static final int View_tag = 1;
	public static final int View_scrollX = 2;
	public static final int View_scrollY = 3;
	public static final int View_padding = 4;
	public static final int View_paddingLeft = 5;
	public static final int View_paddingTop = 6;
	public static final int View_paddingRight = 7;
	public static final int View_paddingBottom = 8;
	public static final int View_paddingStart = 9;
	public static final int View_paddingEnd = 10;
	public static final int View_focusable = 11;
	public static final int View_focusableInTouchMode = 12;
	public static final int View_visibility = 13;
	public static final int View_fitsSystemWindows = 14;
	public static final int View_scrollbars = 15;
	public static final int View_scrollbarStyle = 16;
	public static final int View_isScrollContainer = 17;
	public static final int View_fadeScrollbars = 18;
	public static final int View_scrollbarFadeDuration = 19;
	public static final int View_scrollbarDefaultDelayBeforeFade = 20;
	public static final int View_scrollbarSize = 21;
	public static final int View_scrollbarThumbHorizontal = 22;
	public static final int View_scrollbarThumbVertical = 23;
	public static final int View_scrollbarTrackHorizontal = 24;
	public static final int View_scrollbarTrackVertical = 25;
	public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
	public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
	public static final int View_fadingEdge = 28;
	public static final int View_requiresFadingEdge = 29;
	public static final int View_fadingEdgeLength = 30;
	public static final int View_nextFocusLeft = 31;
	public static final int View_nextFocusRight = 32;
	public static final int View_nextFocusUp = 33;
	public static final int View_nextFocusDown = 34;
	public static final int View_nextFocusForward = 35;
	public static final int View_clickable = 36;
	public static final int View_longClickable = 37;
	public static final int View_saveEnabled = 38;
	public static final int View_filterTouchesWhenObscured = 39;
	public static final int View_drawingCacheQuality = 40;
	public static final int View_keepScreenOn = 41;
	public static final int View_duplicateParentState = 42;
	public static final int View_minHeight = 43;
	public static final int View_minWidth = 44;
	public static final int View_soundEffectsEnabled = 45;
	public static final int View_hapticFeedbackEnabled = 46;
	public static final int View_contentDescription = 47;
	public static final int View_onClick = 48;
	public static final int View_overScrollMode = 49;
	public static final int View_alpha = 50;
	public static final int View_translationX = 51;
	public static final int View_translationY = 52;
	public static final int View_transformPivotX = 53;
	public static final int View_transformPivotY = 54;
	public static final int View_rotation = 55;
	public static final int View_rotationX = 56;
	public static final int View_rotationY = 57;
	public static final int View_scaleX = 58;
	public static final int View_scaleY = 59;
	public static final int View_verticalScrollbarPosition = 60;
	public static final int View_layerType = 61;
	public static final int View_layoutDirection = 62;
	public static final int View_textDirection = 63;
	public static final int View_textAlignment = 64;
	public static final int View_importantForAccessibility = 65;
	public static final int View_accessibilityFocusable = 66;
	/**
	 * One ID, read at index 0 through ViewFlow_sidebuffer.
	 */
	public static final int[] ViewFlow = new int[] { 0x7f010003 };
	public static final int ViewFlow_sidebuffer = 0;
	/**
	 * Ten IDs, with ViewGroup_ indices 0 to 9.
	 */
	public static final int[] ViewGroup = new int[] { 0x7f01007b, 0x7f01007c,
			0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010081,
			0x7f010082, 0x7f010083, 0x7f010084 };
	public static final int ViewGroup_animateLayoutChanges = 0;
	public static final int ViewGroup_clipChildren = 1;
	public static final int ViewGroup_clipToPadding = 2;
	public static final int ViewGroup_layoutAnimation = 3;
	public static final int ViewGroup_animationCache = 4;
	public static final int ViewGroup_persistentDrawingCache = 5;
	public static final int ViewGroup_alwaysDrawnWithCache = 6;
	public static final int ViewGroup_addStatesFromChildren = 7;
	public static final int ViewGroup_descendantFocusability = 8;
	public static final int ViewGroup_splitMotionEvents = 9;
	/**
	 * Single-entry set, read at index 0 through XListView_xRefreshMode.
	 */
	public static final int[] XListView = new int[] { 0x7f0100b2 };
	public static final int XListView_xRefreshMode = 0;
	/**
	 * Eight IDs, each taken by a ZrcAbsListView_android_ constant at indices 0 to 7.
	 */
	public static final int[] ZrcAbsListView = new int[] { 0x10100fb,
			0x10100fc, 0x10100fd, 0x10100fe, 0x1010100, 0x1010101, 0x101012b,
			0x1010231 };
	/**
	 * These indices differ from the AbsListView ones for similar names. listSelector is 0 in both,
	 * but cacheColorHint is 5 here and 6 there, so each constant works only with its own array.
	 */
	public static final int ZrcAbsListView_android_listSelector = 0;
	public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
	public static final int ZrcAbsListView_android_stackFromBottom = 2;
	public static final int ZrcAbsListView_android_scrollingCache = 3;
	public static final int ZrcAbsListView_android_transcriptMode = 4;
	public static final int ZrcAbsListView_android_cacheColorHint = 5;
	public static final int ZrcAbsListView_android_choiceMode = 6;
	public static final int ZrcAbsListView_android_smoothScrollbar = 7;
}
