/*
 * Declares callbacks that a photo picker uses to swap fragments, read the initially selected paths
 * and the original-quality flag, test and toggle an item's selection, and list the selected items.
 */
package com.galnovex.sns.im.uapmobile.entity;

import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.uapmobile.activity.PhotoFragment;

import java.util.List;

public interface IPhotoSeclectListener {

    void changeFragment(PhotoFragment photoFragment, String preTag);

    List<String> getInitSelectPath();

    boolean isOriginal();

    boolean isSelected(YYPhotoItem photoItem);

    void originalChanged();

    void selectedChanged(YYPhotoItem photoItem);

    List<YYPhotoItem> getselectItems();
}
