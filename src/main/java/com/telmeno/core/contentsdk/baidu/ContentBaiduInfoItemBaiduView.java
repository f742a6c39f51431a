/*
 * Renders one feed item, either an article, image, video or ad, as a RelativeLayout row whose
 * child views are looked up once in the constructor. bindData reads a TimedInfoWrapper into string
 * fields such as title, image URLs, label and the two explain lines, and chooses per InfoType what
 * those lines hold. It then calls refreshViews, which copies the fields into the child views and
 * hides any view whose text or URL is empty. applyStyle can be called at any time after
 * construction to recolor and resize the texts. Ad items also get click listeners that open links
 * through openUrl.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TimedInfoWrapper;

/**
 * State is split between cached child views, filled once, and per-item string fields, which are
 * overwritten by each non-null bindData call and read only by refreshViews.
 */
public final  class ContentBaiduInfoItemBaiduView extends RelativeLayout {


    /**
     * Bucket sizes in seconds for formatTime; a month is a flat 30 days (2,592,000 s) and a year a
     * flat 365 days (31,536,000 s), with no calendar lookup.
     */
    private static final long YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365);
    private static final long MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30);
    private static final long DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);
    /**
     * The three image slots hold an empty string, never a stale URL, when bindData finds fewer
     * images; refreshViews treats empty as absent.
     */
    private String imageUrl2;
    private String imageUrl3;
    private String imageUrl1;

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation runs inside the constructor, so every child view field is set before applyStyle or
     * bindData can be called.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Formatted by formatDuration for every item type, but only shown when the item is a video.
     */
    private String durationValue;
    private ImageView leftImage;
    private ImageView middleImage;
    private ImageView rightImage;
    private ImageView bigImage;
    private TextView labelTextView;

    private TextView permissionLinkText;

    private TextView topText;
    /**
     * Second info line: for ads a decoded constant, for INFO and IMAGE a relative time from
     * formatTime, for VIDEO a play count from formatCount.
     */
    private String explainText2Value;
    /**
     * Null until the first bindData call with data; refreshViews then compares it against VIDEO,
     * so a null type counts as not a video.
     */
    private InfoType infoType;
    private View rootView;
    private TextView privacyLinkText;
    private View appDownloadLayout;
    private String labelText;
    private TextView publisherText;
    private TextView appVersionText;
    private TextView appNameText;
    private TextView explainTextView;
    private TextView explainTextView2;
    private ImageView adLogo;
    private View bottomLayout;
    private TextView videoDurationText;
    private ImageView videoPlayIcon;
    private String explainText;
    private String title;
    /**
     * Looks up every child by id from the inflated layout; the ids must exist in that layout or
     * the fields stay null, and setTextOrHide and loadImage skip null views.
     */
    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();
        // The name of the system service passed to getSystemService comes from StringDecoder.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With attachToRoot true, LayoutInflater adds the layout to this view and returns this
        // view itself, so rootView refers to this RelativeLayout.
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        topText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        middleImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelTextView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainTextView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainTextView2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133186L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Colors and sizes depend only on the arguments; a white background gives black main text and
     * gray bottom text, and any other background uses the single decoded color for both.
     */
    public void applyStyle(int backgroundColor, int textSize) {
        long startTime = System.currentTimeMillis();
        int color = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int textColor = backgroundColor == Color.WHITE ? Color.BLACK : color;
        int bottonTextColor = backgroundColor == Color.WHITE ? Color.GRAY : color;
        rootView.setBackgroundColor(backgroundColor);
        topText.setTextColor(textColor);
        // Text sizes are in scaled pixels so the user's font scale applies on top of textSize.
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        bottomLayout.setBackgroundColor(backgroundColor);
        explainTextView.setTextColor(bottonTextColor);
        // Explain lines are drawn 4 sp smaller than the title; with textSize 18 they become 14 sp
        // and the label (see below) 12 sp.
        explainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        explainTextView2.setTextColor(bottonTextColor);
        explainTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);

        appDownloadLayout.setBackgroundColor(backgroundColor);
        appNameText.setTextColor(textColor);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appVersionText.setTextColor(textColor);
        appVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        privacyLinkText.setTextColor(textColor);
        privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        permissionLinkText.setTextColor(textColor);
        permissionLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        publisherText.setTextColor(textColor);
        publisherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // The label is 6 sp smaller than textSize; a textSize below 7 gives zero or a negative
        // size.
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);
        // Only the three sizes 13, 18 and 23 rescale the ad logo (0.7, 1 and 1.5); any other value
        // leaves whatever scale the logo had before.
        switch (textSize) {
            case 13:
                adLogo.setScaleX(0.7f);
                adLogo.setScaleY(0.7f);
                break;
            case 18:
                adLogo.setScaleX(1f);
                adLogo.setScaleY(1f);
                break;
            case 23:
                adLogo.setScaleX(1.5f);
                adLogo.setScaleY(1.5f);
                break;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133186L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Fills the per-item fields from data1 and then refreshes the views; a null argument returns
     * at once and the views keep the previous item's content.
     */
    public void bindData(TimedInfoWrapper data1) {
        long startTime = System.currentTimeMillis();
        if( data1 ==null){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133186L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ;
        }

        this.infoType = data1.getInfoType();
        title = data1.getTitle();
        labelText = data1.getLabel();
        // Computed for every type even though only video items show it.
        durationValue = formatDuration(data1.getDuration());

        // Image choice order: a small-image list with one to three entries wins, then an image
        // list with one to three entries, then the single thumbnail. A list that is null, empty or
        // longer than three falls through; for example, four small images and two large ones yield
        // the two large ones.
        List<String> tags = data1.getImageUrls();
        List<String> items = data1.getSmallImageUrls();
        if (items != null && items.size() == 1) {
            imageUrl1 = items.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (items != null && items.size() == 2) {
            imageUrl1 = items.get(0);
            imageUrl2 = items.get(1);
            imageUrl3 = "";
        } else if (items != null && items.size() == 3) {
            imageUrl1 = items.get(0);
            imageUrl2 = items.get(1);
            imageUrl3 = items.get(2);
        } else if (tags != null && tags.size() == 1) {
            imageUrl1 = tags.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (tags != null && tags.size() == 2) {
            imageUrl1 = tags.get(0);
            imageUrl2 = tags.get(1);
            imageUrl3 = "";
        } else if (tags != null && tags.size() == 3) {
            imageUrl1 = tags.get(0);
            imageUrl2 = tags.get(1);
            imageUrl3 = tags.get(2);
        }else{
            imageUrl1 = data1.getThumbUrl();
            imageUrl2 = "";
            imageUrl3 = "";
        }

        // Ads replace author and time with the brand name, or a decoded fallback when the brand
        // name is empty, plus a decoded constant for the second line.
        if (infoType == InfoType.Ad) {
            String key = data1.getBrandName();
            explainText = TextUtils.isEmpty(key) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : key;
            explainText2Value = StringDecoder.decode(new byte[]{}, new byte[]{});

            adLogo.setVisibility(View.VISIBLE);
            // Both the logo and the second explain line open the same decoded URL, then report the
            // click to the Sensors analytics helper.
            adLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long startTime2 = System.currentTimeMillis();
                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1687685133185L)
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Made clickable explicitly so the text view reacts to taps and fires its listener.
            explainTextView2.setClickable(true);
            explainTextView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long startTime2 = System.currentTimeMillis();
                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1687685133185L)
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // The bottom info row and the app download row are mutually exclusive, and both follow
            // isNeedDownloadApp.
            bottomLayout.setVisibility(data1.isNeedDownloadApp() ? View.GONE : View.VISIBLE);
            appDownloadLayout.setVisibility(data1.isNeedDownloadApp() ? View.VISIBLE : View.GONE);
            appNameText.setText(data1.getBrandName());
            // The decoded prefix is joined to the version text by string concatenation.
            appVersionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + data1.getAppVersion());
            publisherText.setText(data1.getAppPublisher());
            // These listeners capture data1 and read the privacy or permission URL only when
            // clicked; openUrl catches any failure from a missing or malformed URL.
            privacyLinkText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long startTime2 = System.currentTimeMillis();
                    openUrl(data1.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1687685133185L)
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            permissionLinkText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long startTime2 = System.currentTimeMillis();
                    openUrl(data1.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1687685133186L)
                        System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Non-ad items hide the download row and the ad logo and always show the bottom row.
            appDownloadLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            adLogo.setVisibility(View.GONE);

            // INFO and IMAGE share author plus relative time; VIDEO shows author plus formatted
            // play count.
            if (infoType == InfoType.INFO) {
                explainText = data1.getAuthor();
                explainText2Value = formatTime(data1.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                explainText = data1.getAuthor();
                explainText2Value = formatTime(data1.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                explainText = data1.getAuthor();
                explainText2Value = formatCount(data1.getPlayCounts());
            }
        }
        // Must run after all fields above are set, since it reads them to fill the views.
        refreshViews();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133186L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies the per-item fields into the views; each text view is hidden when its value is null
     * or empty.
     */
    private void refreshViews() {
        long startTime = System.currentTimeMillis();
        boolean isVideo = InfoType.VIDEO == infoType;
        setTextOrHide(topText, title);
        // Three thumbnails only when the second and third images are present, otherwise one big image
        if (!TextUtils.isEmpty(imageUrl2) && !TextUtils.isEmpty(imageUrl3)) {
            // Within the three-image row, loadImage also hides the left slot when imageUrl1 is
            // empty. For example, two small images (third slot empty) fall to the else branch and
            // show only the first as the big image.
            loadImage(leftImage, imageUrl1);
            loadImage(middleImage, imageUrl2);
            loadImage(rightImage, imageUrl3);
            bigImage.setVisibility(View.GONE);
        }else {
            leftImage.setVisibility(View.GONE);
            middleImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            loadImage(bigImage, imageUrl1);
        }
        // The play icon and duration follow isVideo; the duration text is set in every case but
        // stays hidden for other types.
        videoPlayIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoDurationText.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoDurationText.setText(durationValue);

        setTextOrHide(labelTextView, labelText);
        setTextOrHide(explainTextView, explainText);
        setTextOrHide(explainTextView2, explainText2Value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133186L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows text in tv, or sets it to GONE when text is null or empty so no blank gap remains; a
     * null tv is ignored.
     */
    private void setTextOrHide(TextView tv, String text) {
        long startTime = System.currentTimeMillis();
        if (tv == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133186L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133186L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows and loads the URL into imageView, or hides it when the URL is null or empty; a null
     * view is ignored.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        long startTime = System.currentTimeMillis();
        if (imageView == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133187L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            // Glide.with(imageView) ties the request to the view's lifecycle, and into() replaces
            // any earlier load aimed at the same view, so a rebound item does not show the
            // previous image.
            Glide.with(imageView).load(imageUrl).into(imageView);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133187L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    // Turns a timestamp into a text relative to now; returns the input when it cannot be parsed or lies in the future
    private String formatTime(String timeformat) {
        long startTime = System.currentTimeMillis();
        try {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared
            // between calls; the pattern comes from StringDecoder and is parsed with Locale.US.
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            // Unparseable text throws ParseException and a null argument throws, and both reach
            // the catch below, which returns the input unchanged; for null, setTextOrHide then
            // hides the view.
            Date date = format.parse(timeformat);
            if (date == null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return timeformat;
            }
            long utcTime = date.getTime();
            long now = System.currentTimeMillis();
            // A timestamp later than the device clock is shown as its raw text rather than as a
            // negative age.
            if (now < utcTime) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return timeformat;
            }
            // Whole seconds elapsed, rounded down. For example, 90 minutes ago gives 5400 s, which
            // is at least an hour and less than a day, so the result is 5400 / 3600 = 1 with the
            // hour suffix. 45 days ago gives 3,888,000 s, which falls in the month bucket and
            // yields 1.
            long seconds = (now - utcTime) / 1000;
            // Buckets are checked from smallest to largest, so each age falls into exactly one;
            // under a minute returns a fixed decoded text with no number.
            if (seconds < MINUTE_SECONDS) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < HOUR_SECONDS) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (int) (seconds / MINUTE_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < DAY_SECONDS) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (int) (seconds / HOUR_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < MONTH_SECONDS) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (int) (seconds / DAY_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < YEAR_SECONDS) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (int) (seconds / MONTH_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133187L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (int) (seconds / YEAR_SECONDS) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable t) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133187L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return timeformat;
        }
    }

    /**
     * Splits seconds into minutes and remaining seconds, and the decoded pattern formats the pair.
     * For example, 125 gives 2 and 5. Minutes are not capped at 60, so 3725 gives 62 and 5, and a
     * negative input keeps its sign in both parts because of how Java's % and / round.
     */
    private String formatDuration(int seconds) {
        long startTime = System.currentTimeMillis();
        int sec = seconds % 60;
        int min = seconds / 60;
        String sb = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), min, sec);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133187L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb;
    }

    /**
     * Counts of 10,000 or more are written in units of ten thousand with at most one digit of the
     * remaining thousands. For example, 123456 gives w = 12 and k = 3, so the text is 12, then the
     * separator, then 3, then the unit suffix, all after the decoded prefix. Negative counts print
     * as 0.
     */
    private String formatCount(int count) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            int w = count / 10000;
            sb.append(w);
            // The separator and thousands digit appear only when the count is not a multiple of
            // 10,000. For 50000 the output is 5 plus the suffix, while 10500 gives 1, then the
            // separator, then 0, because 500 / 1000 rounds down to 0.
            if (count % 10000 > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int k = count % 10000 / 1000;
                sb.append(k);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String ret = sb.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133187L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Starts an activity for the URL with the decoded action using the view's Context. Any
     * failure, such as a null URL, no matching activity or a context that cannot start it, is
     * logged through ContentLogger.warn and swallowed, so a click never crashes the list.
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable t) {
            ContentLogger.warn(t);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133187L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
