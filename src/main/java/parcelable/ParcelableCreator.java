/*
 * Provides one Parcelable.Creator class whose kind, fixed at construction, chooses which type
 * createFromParcel rebuilds and which array type newArray allocates. Kinds 0 to 15 each map to a
 * separate media-metadata, scheduling, badge or sparse-array type, and any other kind falls
 * through to the sparse int array. The two methods use the same numbering, so one kind value
 * yields matching instances and arrays.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * Each kind hands the parcel to that type's own parcel-reading constructor, except where noted
     * below.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int currentKind = this.kind;
        switch(currentKind) {
            case 0:
                return new ChapterFrame(parcel);
            case 1:
                return new ChapterTocFrame(parcel);
            case 2:
                return new CommentFrame(parcel);
            case 3:
                return new GeobFrame(parcel);
            case 4:
                return new InternalFrame(parcel);
            case 5:
                return new MlltFrame(parcel);
            case 6:
                return new PrivFrame(parcel);
            case 7:
                return new TextInformationFrame(parcel);
            case 8:
                return new UrlLinkFrame(parcel);
            case 9:
                // Kind 9 reads nothing from the parcel.
                return new SpliceNullCommand();
            case 10:
                return new VorbisComment(parcel);
            case 11:
                return new StreamKey(parcel);
            case 12:
                // Kind 12 reads a single int and passes it to the Requirements constructor.
                return new Requirements(parcel.readInt());
            case 13:
                return new HlsTrackMetadataEntry(parcel);
            case 14:
                return new BadgeState.State(parcel);
            case 15: {
                // Size, then the key array, then the value array
                int size = parcel.readInt();
                SparseBooleanArray array = new ParcelableSparseBooleanArray(size);
                int[] keys = new int[size];
                boolean[] values = new boolean[size];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                for(int i = 0; i < size; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            // Covers kind 16 and any other value outside 0 to 15, reading a count, then int keys,
            // then int values, in the same layout as kind 15.
            default: {
                int size = parcel.readInt();
                SparseIntArray array = new ParcelableSparseIntArray(size);
                int[] keys = new int[size];
                int[] values = new int[size];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for(int i = 0; i < size; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
        }
    }

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Array types follow the same kind numbering as createFromParcel, with the default again
     * producing sparse int arrays.
     */
    @Override
    public final Object[] newArray(int size) {
        int currentKind = this.kind;
        switch(currentKind) {
            case 0:
                return new ChapterFrame[size];
            case 1:
                return new ChapterTocFrame[size];
            case 2:
                return new CommentFrame[size];
            case 3:
                return new GeobFrame[size];
            case 4:
                return new InternalFrame[size];
            case 5:
                return new MlltFrame[size];
            case 6:
                return new PrivFrame[size];
            case 7:
                return new TextInformationFrame[size];
            case 8:
                return new UrlLinkFrame[size];
            case 9:
                return new SpliceNullCommand[size];
            case 10:
                return new VorbisComment[size];
            case 11:
                return new StreamKey[size];
            case 12:
                return new Requirements[size];
            case 13:
                return new HlsTrackMetadataEntry[size];
            case 14:
                return new BadgeState.State[size];
            case 15:
                return new ParcelableSparseBooleanArray[size];
            default:
                return new ParcelableSparseIntArray[size];
        }
    }
}
