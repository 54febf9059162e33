/*
 * Marks a range between a start and an end value, with optional text and a tag. A selection can be
 * compared with another, tested against a glyph and parceled.
 */
package com.tormedex.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.CharGlyph;

public class DzSelection implements Parcelable, Cloneable {


    public long start;

    public long end;

    public String text;

    public String tag;

    public DzSelection(long start, long end, String text, String tag) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.tag = tag;
    }

    /**
     * Fills text and tag with empty strings, so neither is null when only a range is known.
     */
    public DzSelection(long start, long end) {
        this.start = start;
        this.end = end;
        this.text = "";
        this.tag = "";
    }

    /**
     * Matches only on start and end; text and tag are ignored.
     */
    public boolean equalsRange(DzSelection otherSel) {
        return this.start == otherSel.start && this.end == otherSel.end;
    }

    /**
     * Both bounds are inclusive. With start 10 and end 20, glyphs with time 10 and 20 are
     * contained, but one with time 21 is not.
     */
    public boolean contains(CharGlyph glyph) {
        return glyph.time >= this.start && glyph.time <= this.end;
    }

    /**
     * Field-by-field copy from Object.clone; the copy shares the same String objects.
     */
    @Override
    public DzSelection clone() throws CloneNotSupportedException {
        return (DzSelection) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.start);
        dest.writeLong(this.end);
        dest.writeString(this.text);
        dest.writeString(this.tag);
    }

    /**
     * Reads in the order writeToParcel writes: start, end, text, tag.
     */
    public DzSelection(Parcel in) {
        this.start = in.readLong();
        this.end = in.readLong();
        this.text = in.readString();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<DzSelection> CREATOR = new Parcelable.Creator<DzSelection>() {
        @Override
        public DzSelection createFromParcel(Parcel source) {
            return new DzSelection(source);
        }

        @Override
        public DzSelection[] newArray(int size) {
            return new DzSelection[size];
        }
    };
}
