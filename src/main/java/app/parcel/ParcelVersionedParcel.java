/*
 * Implements VersionedParcel over an Android Parcel. Each field is written as a block: a byte-size
 * int, the field id, then the field's data. setOutputField starts a block with a placeholder size,
 * and closeField back-fills that size once the data is written. readField walks the blocks from
 * the current position to find an id. Values go straight to the Parcel, and sub-parcels share the
 * same Parcel and caches but read within a narrower range.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {

	public final Parcel parcel;

	public final int endOffset;
	public final int startOffset;
	public final String prefix;

	/**
	 * Id of the field whose size still has to be back-filled; -1 means no field is open, so
	 * closeField does nothing.
	 */
	public int pendingKey = -1;
	/**
	 * Read offset of the next block header, advanced by each block's size in readField.
	 */
	public int position = 0;
	/**
	 * Id of the block last read by readField, or -1 before any block has been read.
	 */
	public int currentKey = -1;
	/**
	 * Maps each written field id to the offset of its size slot, for use by closeField.
	 */
	public final SparseIntArray positionMap = new SparseIntArray();

	public ParcelVersionedParcel(Parcel parcel) {
		// Covers the parcel from its current position up to its data size, with an empty prefix
		// and new caches.
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
				new ArrayMap<String, Method>(), new ArrayMap<String, Class>());

	}

	@Override
	public <T extends Parcelable> T readParcelable() {
		// The parcelable's class is loaded with this class's class loader.
		return parcel.readParcelable(getClass().getClassLoader());
	}

	@Override
	public String readString() {
		return parcel.readString();
	}

	@Override
	public boolean readBoolean() {
		// Any non-zero int reads as true; writeBoolean writes 1 or 0.
		return parcel.readInt() != 0;
	}

	/**
	 * A length of -1 stands for a null array, matching what writeByteArray writes for null.
	 */
	@Override
	public byte[] readByteArray() {
		final int length = parcel.readInt();
		if (length < 0) return null;

		byte[] d = new byte[length];
		parcel.readByteArray(d);
		return d;
	}

	@Override
	public void writeString(String val) {
		parcel.writeString(val);
	}

	@Override
	public void setOutputField(int fieldId) {
		// The previous field is finished first so its size is back-filled before the new header
		// starts.
		closeField();

		pendingKey = fieldId;
		// Records the offset of the size slot about to be written.
		positionMap.put(pendingKey, parcel.dataPosition());

		// Writes 0 as a placeholder size and then the id, giving an 8-byte header.
		writeInt(0);
		writeInt(pendingKey);
	}

	@Override
	public void writeBoolean(boolean val) {
		parcel.writeInt(val ? 1 : 0);
	}

	@Override
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public int readInt() {
		return parcel.readInt();
	}

	@Override
	public boolean readField(int fieldId) {
		// Each step reads the header at position and jumps by its size, which covers both header
		// and data. The scan stops early once currentKey's decimal string sorts after fieldId's,
		// as "7" does against "5". The initial "-1" sorts before any non-negative id, so the first
		// block is read whenever one exists. On a match the parcel sits just past that block's
		// header, at the field data.
		while (position < endOffset) {
			if (currentKey == fieldId) {
				return true;
			}
			if (String.valueOf(currentKey).compareTo(String.valueOf(fieldId)) > 0) {
				return false;
			}

			parcel.setDataPosition(position);
			int size = parcel.readInt();
			currentKey = parcel.readInt();
			position += size;
		}
		return currentKey == fieldId;
	}

	@Override
	public void writeParcelable(Parcelable val) {
		parcel.writeParcelable(val, 0);
	}

	@Override
	public VersionedParcel createSubParcel() {
		// The sub-parcel starts at the current data position. It ends at endOffset if nothing has
		// been read yet, otherwise at position, the start of the next block, and its prefix gains
		// two spaces.
		return new ParcelVersionedParcel(parcel, parcel.dataPosition(), position == startOffset ? endOffset
				: position, prefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
	}

	@Override
	public void closeField() {
		// Close out a pending write
		if (pendingKey >= 0) {
			// With the size slot at 100 and 12 bytes of data after the 8-byte header, dataPosition
			// is 120, so 20 is written at 100 before returning to 120.
			int pos = positionMap.get(pendingKey);
			int pos2 = parcel.dataPosition();
			parcel.setDataPosition(pos);
			parcel.writeInt(pos2 - pos);
			parcel.setDataPosition(pos2);
		}
	}

	@Override
	public void writeByteArray(byte[] val) {
		if (val != null) {
			parcel.writeInt(val.length);
			parcel.writeByteArray(val);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeInt(int val) {
		parcel.writeInt(val);
	}

	@Override
	public void writeCharSequence(CharSequence val) {
		TextUtils.writeToParcel(val, parcel, 0);
	}

	public ParcelVersionedParcel(Parcel p, int start, int end, String prefix,
								  ArrayMap<String, Method> readCache,
								  ArrayMap<String, Method> writeCache,
								  ArrayMap<String, Class> parcelizerCache) {
		// position starts at start so readField scans from there, and end bounds that scan.
		super(readCache, writeCache, parcelizerCache);

		parcel = p;
		startOffset = start;
		endOffset = end;
		position = start;
		this.prefix = prefix;
	}

}
