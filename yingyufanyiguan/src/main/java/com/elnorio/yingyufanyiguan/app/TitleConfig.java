/*
 * Immutable-by-builder description of a screen's title bar: its title text and color, an optional
 * left and right label or icon, and click callbacks for each side. Instances come only from the
 * nested builder, whose build copies every field and rejects a null title. Color fields default to
 * the colorWhite resource id, while icons default to 0. Code that draws the bar reads the values
 * through the getters and calls the onRightClick callbacks when a side is tapped.
 */
package com.elnorio.yingyufanyiguan.app;

import com.elnorio.yingyufanyiguan.R;
import com.example.core_framwork.utils.Preconditions;

public class TitleConfig
{
    private onRightClick rightClick;
    private onRightClick leftClick;
    private int rightDescriptionColor;

    /**
     * Private so that the builder is the only way to create an instance.
     */
    private TitleConfig() {

    }

    /**
     * Single-method callback used for both sides: leftClick has this type too, despite the name.
     */
    public interface onRightClick
    {
        void onClick();
    }

    /**
     * The only setter on the built object, so the title can change after build while every other
     * field stays as the builder left it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    private String leftDescription;
    private String rightDescription;
    private int rightIcon;
    private int leftIcon;

    public String getTitle() {
        return title;
    }

    public String getRightDescription() {
        return rightDescription;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getLeftDescription() {
        return leftDescription;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public onRightClick getRightClick() {
        return rightClick;
    }

    public onRightClick getLeftClick() {
        return leftClick;
    }

    /**
     * Holds whatever setTitleColor was given; by default this is a color resource id, not an ARGB
     * value.
     */
    private int titleColor;

    public int getTitleColor() {
        return titleColor;
    }
    public int getRightDescriptionColor() {
        return rightDescriptionColor;
    }

    /**
     * Every setter returns the same builder, so calls chain, and build can be called more than
     * once to make separate copies.
     */
    public static class  builder {
        public builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }
        public builder setRightDescription(String rightDescription)
        {
            this.rightDescription = rightDescription;
            return this;
        }
        public builder setRightIcon(int rightIcon)
        {
            this.rightIcon = rightIcon;
            return this;
        }
        public builder setRightDescriptionColor(int RightDescriptionColor)
        {
            this.rightDescriptionColor = RightDescriptionColor;
            return this;
        }
        public builder setLeftDescription(String leftDescription)
        {
            this.leftDescription = leftDescription;
            return this;
        }
        public builder setLeftIcon(int leftIcon)
        {
            this.leftIcon = leftIcon;
            return this;
        }

        public builder setRightClick(onRightClick  rightClick) {
            this.rightClick = rightClick;
            return  this;
        }
        public builder setLeftClick(onRightClick  leftClick) {
            this.leftClick = leftClick;
            return  this;
        }
        public TitleConfig build() {

            TitleConfig titleConfig = new TitleConfig();
            // Only the title is required; a builder with no setTitle call fails here, while the
            // other fields may stay unset.
            Preconditions.checkNotNull(title, "title is null on TitleConfig");
            titleConfig.title = title;
            titleConfig.leftDescription = leftDescription;
            titleConfig.leftIcon = leftIcon;
            titleConfig.rightClick = rightClick;
            titleConfig.leftClick = leftClick;
            titleConfig.rightDescription = rightDescription;
            titleConfig.rightIcon = rightIcon;
            titleConfig.rightDescriptionColor = rightDescriptionColor;
            titleConfig.titleColor = titleColor;
            return  titleConfig;
        }
        /**
         * Defaults come from the resource table: the title and right label are white unless a
         * color is set, and both icons are 0, meaning no icon resource.
         */
        private int  titleColor = R.color.colorWhite;
        private String title;
        private String leftDescription;
        private String rightDescription;
        private int rightIcon;
        private int leftIcon;
        private int rightDescriptionColor = R.color.colorWhite;
        private onRightClick  rightClick;
        private onRightClick  leftClick;
    }

}
