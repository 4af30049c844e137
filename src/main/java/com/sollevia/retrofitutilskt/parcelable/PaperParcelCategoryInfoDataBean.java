package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/**
 * Parcel support for CategoryInfoDataBean: the list of child beans, then icon, id, name and pId.
 * The children list goes through childrenListAdapter, which wraps childrenDataBeanAdapter, so each
 * child is written in CategoryChildrenDataBean's own format. A category therefore carries its
 * children inside its own parcel entry, and CategoryInfo wraps a list of these in turn.
 */
final class PaperParcelCategoryInfoDataBean {
  static final paperparcel.TypeAdapter<CategoryChildrenDataBean> childrenDataBeanAdapter =
      new ParcelableAdapter<CategoryChildrenDataBean>(null);

  /**
   * Must follow childrenDataBeanAdapter, which would still be null here if the static
   * initialization order were reversed.
   */
  static final paperparcel.TypeAdapter<List<CategoryChildrenDataBean>> childrenListAdapter =
      new ListAdapter<CategoryChildrenDataBean>(childrenDataBeanAdapter);

  static final Parcelable.Creator<CategoryInfoDataBean> CREATOR =
      new Parcelable.Creator<CategoryInfoDataBean>() {
        @Override public CategoryInfoDataBean createFromParcel(Parcel source) {
          // Read order is list, string, int, string, int, matching writeToParcel one for one.
          CategoryInfoDataBean target = new CategoryInfoDataBean(
              childrenListAdapter.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(source), source.readInt());
          return target;
        }

        @Override public CategoryInfoDataBean[] newArray(int size) {
          return new CategoryInfoDataBean[size];
        }
      };

  private PaperParcelCategoryInfoDataBean() {
  }

  static void writeToParcel(CategoryInfoDataBean value, Parcel dest, int flags) {
    childrenListAdapter.writeToParcel(value.getChildren(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon(), dest, flags);
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.getPId());
  }
}
