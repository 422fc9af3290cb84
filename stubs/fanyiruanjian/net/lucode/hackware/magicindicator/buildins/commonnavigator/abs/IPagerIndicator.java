// Stands in for IPagerIndicator of MagicIndicator (net.lucode.hackware.magicindicator), which no registry
// serves: the mark drawn under the selected title (the app supplies none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
