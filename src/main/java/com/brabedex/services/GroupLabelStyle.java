/*
 * Turns an integer group label type into what a label shows: a color, a one-character text and a
 * background drawable. applyLabel writes all three onto a TextView, while getLabelColor and
 * getLabelText return parts of the same tables for callers that style views themselves. Values
 * outside the switch cases fall back to defaults.
 */
package com.brabedex.services;

import android.graphics.Color;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;

public class GroupLabelStyle {

    /**
     * Types 1 to 5 pick a color resource; 6 and any other value keep the default, which is the
     * same color as type 1. The resource is resolved through WeMediaApplication.appContext, so
     * that must be set before the first call.
     */
    public static int getLabelColor(int groupLabelType) {
        int color = R.color.group_label_bule_color;
        switch (groupLabelType) {
            case 1:
                color = R.color.group_label_bule_color;
                break;
            case 2:
                color = R.color.group_label_green_color;
                break;
            case 3:
                color = R.color.group_label_maroon_color;
                break;
            case 4:
                color = R.color.group_label_orange_color;
                break;
            case 5:
                color = R.color.group_label_yellow_color;
                break;
        }
        return WeMediaApplication.appContext.getResources().getColor(color);
    }

    public static void applyLabel(TextView txtLabel, int groupLabelType) {
        int background = R.drawable.group_label_bule_background;
        int textColor = R.color.group_label_bule_color;
        String text = "腐";
        // Types 1 to 5 set all three values. Type 6 changes only the text, so applyLabel(view, 6)
        // shows 基 with the type 1 background and color. Any other value, such as 0 or 7, shows 腐
        // (the text of type 2) with the type 1 background and color.
        switch (groupLabelType) {
            case 1:
                background = R.drawable.group_label_bule_background;
                textColor = R.color.group_label_bule_color;
                text = "宅";
                break;
            case 2:
                background = R.drawable.group_label_green_background;
                textColor = R.color.group_label_green_color;
                text = "腐";
                break;
            case 3:
                background = R.drawable.group_label_maroon_background;
                textColor = R.color.group_label_maroon_color;
                text = "癖";
                break;
            case 4:
                background = R.drawable.group_label_orange_background;
                textColor = R.color.group_label_orange_color;
                text = "欲";
                break;
            case 5:
                background = R.drawable.group_label_yellow_background;
                textColor = R.color.group_label_yellow_color;
                text = "乐";
                break;
            case 6:
                text = "基";
                break;

        }
        txtLabel.setText(text);
        // The color is resolved through the view's own context, not through the application
        // context that getLabelColor uses.
        txtLabel.setTextColor(txtLabel.getContext().getResources().getColor(textColor));
        txtLabel.setBackgroundResource(background);
    }

    /**
     * Returns the same selector drawable whatever type is passed.
     */
    public static int getLabelBackground(int groupLabelType) {
        return R.drawable.my_group_edittext_bg_selector;
    }

    /**
     * Ignores the type: the label always gets white text, the text 腐 and the red hoop background.
     */
    public static void applyDefaultLabel(TextView txtLabel, int groupLabelType) {
        txtLabel.setTextColor(Color.parseColor("#ffffff"));
        txtLabel.setText("腐");
        txtLabel.setBackgroundResource(R.drawable.hoop_button_background_red);
    }

    public static String getLabelText(int groupLabelType) {
        String text = "腐";
        // Uses the same text table as applyLabel, including 基 for type 6 and 腐 for any unlisted
        // type.
        switch (groupLabelType) {
            case 1:
                text = "宅";
                break;
            case 2:
                text = "腐";
                break;
            case 3:
                text = "癖";
                break;
            case 4:
                text = "欲";
                break;
            case 5:
                text = "乐";
                break;
            case 6:
                text = "基";
                break;
        }
        return text;
    }
}
