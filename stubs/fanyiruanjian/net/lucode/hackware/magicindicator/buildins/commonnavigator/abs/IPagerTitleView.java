// Stands in for IPagerTitleView of MagicIndicator (net.lucode.hackware.magicindicator), which no registry
// serves: one title of the strip (a View), told when its page becomes or stops being the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
