package com.zalletia.hobay.data.source;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A goods category; categorys holds its children. listPosition and showPosition remember where a
 * pick stood in the two lists of the category picker.
 */
public class CategoryBean implements Parcelable, MultiItemEntity {
    public long id;
    public String name;
    public long parentId;
    public List<CategoryBean> categorys;
    public boolean isSelected;
    public int listPosition;
    public int showPosition;
    public int firstCategory;//所属的一级大类（想要的标签）
    public BarterCategoryBean subItemBean;

    public CategoryBean() {
    }

    protected CategoryBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        parentId = in.readLong();
        categorys = in.createTypedArrayList(CREATOR);
        isSelected = in.readByte() != 0;
        listPosition = in.readInt();
        showPosition = in.readInt();
        firstCategory = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(parentId);
        dest.writeTypedList(categorys);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(listPosition);
        dest.writeInt(showPosition);
        dest.writeInt(firstCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel in) {
            return new CategoryBean(in);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };

    /**
     * The same category, whichever object carries it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryBean && ((CategoryBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * A main row of the barter category tree (its opened children are a BarterCategoryBean).
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
