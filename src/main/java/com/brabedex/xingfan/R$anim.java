/*
 * Holds int handles for animation resources as compile-time constants, with no methods or state.
 * The 42 values share the upper half 0x7f04 and number the low 16 bits from 0 to 0x29 in the same
 * alphabetical order as the field names.
 */
package com.brabedex.xingfan;

public final class R$anim {
    /**
     * Each field is a static final int set from a literal, so Java copies the value into any class
     * that reads it at compile time; a changed number here reaches those readers only once they
     * are rebuilt.
     */
    public static final int activity_slide_in_left = 0x7f040000;
    public static final int activity_slide_in_right = 0x7f040001;
    public static final int activity_slide_out_left = 0x7f040002;
    public static final int activity_slide_out_right = 0x7f040003;
    public static final int activity_translate_grow_from_right = 0x7f040004;
    public static final int activity_translate_shrink_from_right = 0x7f040005;
    public static final int diaobao_loading = 0x7f040006;
    public static final int disappear = 0x7f040007;
    public static final int fade_ins = 0x7f040008;
    public static final int grow_from_bottom = 0x7f040009;
    public static final int grow_from_bottomleft_to_topright = 0x7f04000a;
    public static final int grow_from_bottomright_to_topleft = 0x7f04000b;
    public static final int grow_from_top = 0x7f04000c;
    public static final int grow_from_topleft_to_bottomright = 0x7f04000d;
    public static final int grow_from_topright_to_bottomleft = 0x7f04000e;
    public static final int progressbar_rotate_style = 0x7f04000f;
    public static final int pump_bottom = 0x7f040010;
    public static final int pump_top = 0x7f040011;
    public static final int push_bottom_in = 0x7f040012;
    /**
     * push_bottom_in_2 sits right after push_bottom_in, 0x13 against 0x12, and is its own id; the
     * two are not interchangeable.
     */
    public static final int push_bottom_in_2 = 0x7f040013;
    public static final int push_bottom_out = 0x7f040014;
    public static final int push_in = 0x7f040015;
    public static final int push_out = 0x7f040016;
    public static final int rail = 0x7f040017;
    public static final int shrink_from_bottom = 0x7f040018;
    public static final int shrink_from_bottomleft_to_topright = 0x7f040019;
    public static final int shrink_from_bottomright_to_topleft = 0x7f04001a;
    public static final int shrink_from_top = 0x7f04001b;
    public static final int shrink_from_topleft_to_bottomright = 0x7f04001c;
    public static final int shrink_from_topright_to_bottomleft = 0x7f04001d;
    public static final int sign_rotate = 0x7f04001e;
    public static final int slide_in_from_bottom = 0x7f04001f;
    public static final int slide_in_from_left = 0x7f040020;
    public static final int slide_in_from_right = 0x7f040021;
    public static final int slide_in_from_top = 0x7f040022;
    public static final int slide_out_left = 0x7f040023;
    public static final int slide_out_to_bottom = 0x7f040024;
    public static final int slide_out_to_left = 0x7f040025;
    public static final int slide_out_to_right = 0x7f040026;
    public static final int slide_out_to_top = 0x7f040027;
    public static final int translate_grow_from_bottom = 0x7f040028;
    /**
     * Its low half 0x29 is 41, which, counting from 0, matches the 42 fields and shows the
     * sequence has no gaps.
     */
    public static final int translate_shrink_from_top = 0x7f040029;
}
