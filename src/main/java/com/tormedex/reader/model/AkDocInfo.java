/*
 * Holds one document's reading record (path, metadata, a numeric format, a start/end range with an
 * offset, progress, update time, visibility, an extra string and a list of DzSelection ranges) and
 * passes it between Android components as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Selections are nested through DzSelection's own
 * CREATOR.
 */
package com.tormedex.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AkDocInfo implements Parcelable {


    public String filePath;

    public String title;

    public String author;

    public String fileId;
    public int format; // 文档格式

    public long start;

    public long end;

    public long offset;

    public long updateTime;

    public boolean visible = true;

    public String chapterName;

    public float progress;

    public String extra;

    public ArrayList<DzSelection> selections = new ArrayList<>();

    /**
     * Span of the range as end minus start. For example, start 100 and end 250 give 150. No check
     * is made, so an end before start gives a negative length.
     */
    public long getLength() {
        return end - start;
    }

    public AkDocInfo() {

    }

    /**
     * Copies the path, title, author, chapter name, id, format, visibility and range. The extra
     * string, progress, updateTime and selections are not copied, so the new object keeps their
     * defaults, including a fresh empty selection list.
     */
    public AkDocInfo(AkDocInfo docInfo) {
        this.filePath = docInfo.filePath;
        this.title = docInfo.title;
        this.author = docInfo.author;
        this.chapterName = docInfo.chapterName;
        this.fileId = docInfo.fileId;
        this.format = docInfo.format;
        this.visible = docInfo.visible;
        this.start = docInfo.start;
        this.end = docInfo.end;
        this.offset = docInfo.offset;
    }

    /**
     * Builds a new instance with the same fields the copy constructor takes, leaving the rest at
     * their defaults.
     */
    public AkDocInfo copy() {
        AkDocInfo docInfo = new AkDocInfo();
        docInfo.filePath = filePath;
        docInfo.title = title;
        docInfo.author = author;
        docInfo.chapterName = chapterName;
        docInfo.fileId = fileId;
        docInfo.format = format;
        docInfo.visible = visible;
        docInfo.start = start;
        docInfo.end = end;
        docInfo.offset = offset;
        return docInfo;
    }

    /**
     * A null selection is ignored and leaves the list untouched, even when clearOther is true.
     * Otherwise clearOther empties the list first, so the new selection becomes the only one.
     */
    public void addSelection(DzSelection selection, boolean clearOther) {
        if (selection == null) {
            return;
        }
        if (clearOther) {
            this.selections.clear();
        }
        this.selections.add(selection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. Any change must be mirrored in the Parcel constructor
     * below, or every later read shifts onto the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.chapterName);
        dest.writeString(this.fileId);
        dest.writeInt(this.format);
        // Visibility travels as a single byte, 1 or 0, and is read back as any nonzero value
        // meaning true.
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
        dest.writeLong(this.offset);
        dest.writeString(this.extra);
        dest.writeFloat(this.progress);
        dest.writeTypedList(this.selections);
        dest.writeLong(this.updateTime);
    }

    public AkDocInfo(Parcel in) {
        this.filePath = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.chapterName = in.readString();
        this.fileId = in.readString();
        this.format = in.readInt();
        this.visible = in.readByte() != 0;
        this.start = in.readLong();
        this.end = in.readLong();
        this.offset = in.readLong();
        this.extra = in.readString();
        this.progress = in.readFloat();
        this.selections = in.createTypedArrayList(DzSelection.CREATOR);
        this.updateTime = in.readLong();
    }

    public static final Parcelable.Creator<AkDocInfo> CREATOR = new Parcelable.Creator<AkDocInfo>() {
        @Override
        public AkDocInfo createFromParcel(Parcel source) {
            return new AkDocInfo(source);
        }

        @Override
        public AkDocInfo[] newArray(int size) {
            return new AkDocInfo[size];
        }
    };
}
