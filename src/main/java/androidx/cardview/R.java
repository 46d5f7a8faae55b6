package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f040078;
    public static final int cardCornerRadius = 0x7f040079;
    public static final int cardElevation = 0x7f04007a;
    public static final int cardMaxElevation = 0x7f04007b;
    public static final int cardPreventCornerOverlap = 0x7f04007c;
    public static final int cardUseCompatPadding = 0x7f04007d;
    public static final int cardViewStyle = 0x7f04007e;
    public static final int contentPadding = 0x7f0400c2;
    public static final int contentPaddingBottom = 0x7f0400c3;
    public static final int contentPaddingLeft = 0x7f0400c4;
    public static final int contentPaddingRight = 0x7f0400c5;
    public static final int contentPaddingTop = 0x7f0400c6;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f060030;
    public static final int cardview_light_background = 0x7f060031;
    public static final int cardview_shadow_end_color = 0x7f060032;
    public static final int cardview_shadow_start_color = 0x7f060033;

    private color() {}
  }

  public static final class dimen {
    /**
     *  Inner padding between the edge of the Card and children of the
     CardView when
     cardUseCompatPadding=true.

     This value is derived from the distance between the center of the
     shadow
     circle and the center of the card. ~1.5x the shadow radius.

     @attr name cardview_compat_inset_shadow
     */
    public static final int cardview_compat_inset_shadow = 0x7f070050;
    /**
     *  Default CardView elevation

     @attr name cardview_default_elevation
     */
    public static final int cardview_default_elevation = 0x7f070051;
    /**
     *  Default CardView radius

     @attr name cardview_default_radius
     */
    public static final int cardview_default_radius = 0x7f070052;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f10000e;
    public static final int CardView = 0x7f1000c6;
    public static final int CardView_Dark = 0x7f1000c7;
    public static final int CardView_Light = 0x7f1000c8;

    private style() {}
  }

  public static final class styleable {
    /**
     * Specifies the android:minWidth value of the card.
     
     @attr name android:minWidth */
    public static final int CardView_android_minWidth = 0;
    /**
     * Specifies the android:minHeight value of the card.
     
     @attr name android:minHeight */
    public static final int CardView_android_minHeight = 1;
    /**
     * Specifies the card background color.
     
     <p>The color value can be specified as a reference to a color resource.</p>

     @attr name cardBackgroundColor */
    public static final int CardView_cardBackgroundColor = 2;
    /**
     * Specifies the card corner radius.
     
     <p>The radius value can be a dimension value, which is in DIP by default.</p>

     @attr name cardCornerRadius */
    public static final int CardView_cardCornerRadius = 3;
    /**
     * Specifies the card elevation.
     
     <p>The elevation value can be a dimension value, which is in DIP by default.</p>

     @attr name cardElevation */
    public static final int CardView_cardElevation = 4;
    /**
     * Specifies the card maximum elevation.
     
     <p>The elevation value can be a dimension value, which is in DIP by default.</p>

     @attr name cardMaxElevation */
    public static final int CardView_cardMaxElevation = 5;
    /**
     * Specifies if CardView should add extra padding to avoid the content
     overlapping the rounded corners.
     
     @attr name cardPreventCornerOverlap */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /**
     * Specifies if CardView should add extra padding so that the card has the
     same dimensions across API levels.
     
     @attr name cardUseCompatPadding */
    public static final int CardView_cardUseCompatPadding = 7;
    /**
     * Sets the padding between the CardView's edges and the children of CardView.
     
     <p>The padding value can be a dimension value, which is in DIP by default.</p>

     @attr name contentPadding */
    public static final int CardView_contentPadding = 8;
    /**
     * Sets the padding between the CardView's bottom edge and the children of the
     CardView.
     
     @see #contentPadding
     @attr name contentPaddingBottom */
    public static final int CardView_contentPaddingBottom = 9;
    /**
     * Sets the padding between the CardView's left edge and the children of CardView.
     
     @see #contentPadding
     @attr name contentPaddingLeft */
    public static final int CardView_contentPaddingLeft = 10;
    /**
     * Sets the padding between the CardView's right edge and the children of
     CardView.
     
     @see #contentPadding
     @attr name contentPaddingRight */
    public static final int CardView_contentPaddingRight = 11;
    /**
     * Sets the padding between the CardView's top edge and the children of CardView.
     
     @see #contentPadding
     @attr name contentPaddingTop */
    public static final int CardView_contentPaddingTop = 12;
    /**
     * Attributes for the CardView component.
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f040078, 0x7f040079,
      0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
      0x7f0400c2, 0x7f0400c3, 0x7f0400c4, 0x7f0400c5,
      0x7f0400c6
    };

    private styleable() {}
  }
}
