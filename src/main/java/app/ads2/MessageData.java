/*
 * Holds one record of longs, ints, strings, nested messages and lists, built on BaseMessage and
 * registered with it as a default instance when the class loads. Values are written through static
 * setters that take the target instance: each one rejects a null reference argument, stores the
 * value, and sets a presence bit in one of three bitsets, which hasConfig and hasMediationClass
 * read back. Several int setters store their argument minus one. dynamicMethod answers
 * BaseMessage's dispatch codes with a field table, new instances, builders or the shared default,
 * and newBuilder and parseFrom start from that default.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzgpy;

public final class MessageData extends BaseMessage implements MessageOrBuilder {

    /**
     * Shared default created in the static block; newBuilder, parseFrom, getDefaultInstance and
     * dynamicMethod all hand out or start from this one object, so writing to it through the
     * static setters would change what every one of those callers sees.
     */
    private static final MessageData DEFAULT_INSTANCE;
    private long memoryLimit_;
    private long diskLimit_;
    private long privateFlag_;
    private long timeoutMs_;
    private long offsetMs_;
    private long timestamp_;
    private DeviceInfoData deviceInfo_;
    private SessionData session_;
    private long cacheSize_;
    private ExtraData extras_;
    private MetricsData metrics_;
    private int tryCount_;
    private long duration_;
    private boolean isTestMode_;
    private long endTime_;
    private InfoData info_;
    private ItemData config_;
    private NetworkInfoData zzag;
    private int zzar;
    private int zzas;
    private int zzat;
    private TimingData timing_;
    /**
     * Presence bits: each setter ORs one distinct power of two into this word or into bitsetTwo_
     * or bitsetThree_, and no method here clears a bit, so a bit once set stays set for the life
     * of the instance.
     */
    private int bitsetOne_;
    private int bitsetTwo_;
    private int bitsetThree_;
    private long superFlag_;
    private long startTime_;
    private long throttleMs_;
    private long whileLimit_;
    private long pageIndex_;
    private long rowCount_;
    private long droppedCount_;
    private long buffer_;
    private long importCount_;
    private long nativeCount_;
    private long publicFlag_;
    private long returnValue_;
    private long staticValue_;
    private long switchValue_;
    private long width_;
    private long maxWidth_;
    private long zzz;
    private String clientId_;
    private String sessionId_;
    private String adUnitId_;
    private String mediationClass_;
    private String requestUrl_;
    private String packageName_;
    private String userAgent_;
    private long minTimestamp_;
    private long maxTimestamp_;
    private long firstOffset_;
    private long secondOffset_;
    private long thirdOffset_;
    private long fourthOffset_;
    private long fifthOffset_;
    private long sixthOffset_;
    private String deviceModel_;
    private String osVersion_;
    private long cacheTtl_;
    private int retryLimit_;
    private int retryCount_;
    private long pollInterval_;
    private long requestTimeout_;
    private long connectTimeout_;
    private long zzab;
    private long zzac;
    private int zzad;
    /**
     * List of ItemData entries; it starts as emptyProtoList() and addItem replaces it with a
     * mutable copy whenever it is not modifiable.
     */
    private ProtoList zzaf;
    private long sampleRate_;
    private long zzai;
    private long batchDelay_;
    private long zzak;
    private long zzal;
    private long zzam;
    private long zzan;
    private long refreshInterval_;
    private String zzap;
    private long clickCount_;
    private long zzav;
    private int zzaw;
    private int zzax;
    private String zzay;
    private ProtoList labels_;
    private int minItems_;
    private ProtoList extraItems_;
    private String sourceName_;
    private long loadTimeMs_;
    private long latencyMs_;
    private long bytesTotal_;
    private long bytesReceived_;
    private long bytesSent_;
    private String locale_;
    private long firstSeen_;
    private long lastSeen_;
    private String contentType_;
    /**
     * Holds the setState argument minus one, so the constructor's 2 corresponds to calling
     * setState with 3.
     */
    private int state_;
    private String trackingId_;
    private long retryDelay_;
    private String viewId_;

    static {
        // Registers the default instance of the message.
        MessageData defaultInstance = new MessageData();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(MessageData.class, defaultInstance);
    }

    /**
     * Strings start empty, most longs start at -1 and several ints at 1000, so those fields read
     * -1 or 1000 rather than 0 until set; fields not listed keep Java's zero, false or null, which
     * is why getInfo substitutes a default for a null info_.
     */
    public MessageData() {
        this.clientId_ = "";
        this.sessionId_ = "";
        this.adUnitId_ = "";
        this.mediationClass_ = "";
        this.requestUrl_ = "";
        this.packageName_ = "";
        this.userAgent_ = "";
        this.minTimestamp_ = -1L;
        this.maxTimestamp_ = -1L;
        this.firstOffset_ = -1L;
        this.secondOffset_ = -1L;
        this.thirdOffset_ = -1L;
        this.fourthOffset_ = -1L;
        this.fifthOffset_ = -1L;
        this.sixthOffset_ = -1L;
        this.deviceModel_ = "";
        this.osVersion_ = "";
        this.cacheTtl_ = -1L;
        this.retryLimit_ = 1000;
        this.retryCount_ = 1000;
        this.pollInterval_ = -1L;
        this.requestTimeout_ = -1L;
        this.connectTimeout_ = -1L;
        this.zzab = -1L;
        this.zzac = -1L;
        this.zzad = 1000;
        this.zzaf = emptyProtoList();
        this.sampleRate_ = -1L;
        this.zzai = -1L;
        this.batchDelay_ = -1L;
        this.zzak = -1L;
        this.zzal = -1L;
        this.zzam = -1L;
        this.zzan = -1L;
        this.refreshInterval_ = -1L;
        this.zzap = "";
        this.clickCount_ = -1L;
        this.zzav = -1L;
        this.zzaw = 1000;
        this.zzax = 1000;
        this.zzay = "";
        this.labels_ = emptyProtoList();
        this.minItems_ = 1000;
        this.extraItems_ = emptyProtoList();
        this.sourceName_ = "";
        this.loadTimeMs_ = -1L;
        this.latencyMs_ = -1L;
        this.bytesTotal_ = -1L;
        this.bytesReceived_ = -1L;
        this.bytesSent_ = -1L;
        this.locale_ = "";
        this.firstSeen_ = -1L;
        this.lastSeen_ = -1L;
        this.contentType_ = "";
        this.state_ = 2;
        this.trackingId_ = "";
        this.retryDelay_ = -1L;
        this.viewId_ = "";
    }

    /**
     * str.getClass() throws NullPointerException for a null argument before any state changes, so
     * a failed call leaves both bit and field untouched; the value goes to zzap and sets bit 28
     * (268435456) of bitsetTwo_.
     */
    public static void setAppVersionName(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetTwo_ |= 268435456;
        dataObj.zzap = str;
    }

    /**
     * Sets bit 22 (4194304) of bitsetThree_; getContentType returns the stored string whether or
     * not that bit is set.
     */
    public static void setContentType(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetThree_ |= 4194304;
        dataObj.contentType_ = str;
    }

    /**
     * Casts the result of newBuilderForType on the shared default to MessageDataBuilder, the type
     * dynamicMethod creates for dispatch code 5.
     */
    public static MessageDataBuilder newBuilder() {
        return (MessageDataBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    /**
     * Uses bit 28 of bitsetOne_, the same position setAppVersionName uses in bitsetTwo_; they do
     * not collide because they are different words.
     */
    public static void setUserAgent(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetOne_ |= 268435456;
        dataObj.userAgent_ = str;
    }

    public static void setClientId(MessageData dataObj, String str) {
        str.getClass();
        // Bits 0 and 1 of bitsetOne_ belong to clientId_ and sessionId_ (setSessionId ORs in 2).
        dataObj.bitsetOne_ |= 1;
        dataObj.clientId_ = str;
    }

    /**
     * Here the value is stored before the bit is set, but the null check still comes first, so a
     * null argument changes nothing.
     */
    public static void setNetworkInfo(MessageData dataObj, NetworkInfoData dataObj2) {
        dataObj2.getClass();
        dataObj.zzag = dataObj2;
        dataObj.bitsetTwo_ |= 524288;
    }

    public static void setSessionId(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetOne_ |= 2;
        dataObj.sessionId_ = str;
    }

    public static void setMediationClass(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetOne_ |= 4194304;
        dataObj.mediationClass_ = str;
    }

    public static void setDeviceModel(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetTwo_ |= 128;
        dataObj.deviceModel_ = str;
    }

    public static void setOsVersion(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetTwo_ |= 256;
        dataObj.osVersion_ = str;
    }

    public static void setPackageName(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetOne_ |= 16777216;
        dataObj.packageName_ = str;
    }

    public static void addItem(MessageData dataObj, ItemData item) {
        item.getClass();
        ProtoList protoList = dataObj.zzaf;
        // isModifiable is checked on every call; only an unmodifiable list is replaced through
        // BaseMessage.mutableCopy, and later adds go straight to the replacement.
        if (!protoList.isModifiable()) {
            dataObj.zzaf = BaseMessage.mutableCopy(protoList);
        }
        dataObj.zzaf.add(item);
    }

    public static void setConfig(MessageData dataObj, ItemData dataObj2) {
        dataObj2.getClass();
        dataObj.config_ = dataObj2;
        dataObj.bitsetTwo_ |= 262144;
    }

    /**
     * Replaces the list reference instead of emptying the old list object, so that object is left
     * as it was; no presence bit is touched.
     */
    public static void clearItems(MessageData dataObj) {
        dataObj.zzaf = emptyProtoList();
    }

    /**
     * Parses through BaseMessage.parsePartialFrom with DEFAULT_INSTANCE as the prototype, so the
     * result can be cast to MessageData; the only checked exception passed on is zzgpy.
     */
    public static MessageData parseFrom(byte[] bArr, ExtensionRegistry extensionRegistry) throws zzgpy {
        return (MessageData) BaseMessage.parsePartialFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static void setLocale(MessageData dataObj, String str) {
        str.getClass();
        dataObj.bitsetThree_ |= 32768;
        dataObj.locale_ = str;
    }

    @Override
    public final Object dynamicMethod(int dispatch, Object obj, Object obj2) {
        // Dispatch codes are shifted down by one: code 1 reaches case 0, 3 the field table, 4 a
        // new empty message, 5 a new builder and 6 the default instance; code 2 and any other
        // value return null.
        switch (dispatch - 1) {
            case 0:
                // Always answers this request with the byte 1, without looking at any field.
                return Byte.valueOf((byte) 1);
            case 2:
                // 114 entries passed to newMessageInfo together with DEFAULT_INSTANCE; they mix
                // strings naming fields of this class with type objects and classes, in a fixed
                // order, so inserting or moving an entry shifts every entry after it.
                Object[] objArr = new Object[114];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                objArr[7] = "";
                objArr[8] = "";
                objArr[9] = "";
                objArr[10] = "";
                objArr[11] = "";
                objArr[12] = "";
                objArr[13] = "";
                objArr[14] = "";
                objArr[15] = "";
                objArr[16] = "";
                objArr[17] = "";
                objArr[18] = "";
                objArr[19] = "";
                objArr[20] = "";
                objArr[21] = "";
                objArr[22] = "zzz";
                objArr[23] = "";
                objArr[24] = "";
                objArr[25] = "";
                objArr[26] = "";
                objArr[27] = "";
                objArr[28] = "";
                objArr[29] = SyntaxTypes.INSTANCE;
                objArr[30] = "";
                objArr[31] = "";
                objArr[32] = "";
                objArr[33] = "";
                objArr[34] = "";
                objArr[35] = "";
                objArr[36] = "";
                objArr[37] = "";
                objArr[38] = "";
                objArr[39] = "";
                objArr[40] = "";
                objArr[41] = "";
                objArr[42] = "";
                objArr[43] = "";
                objArr[44] = "";
                objArr[45] = "";
                // Names the zzaf list; the next entry, ItemData.class, matches the element type
                // that addItem puts into that list.
                objArr[46] = "zzaf";
                objArr[47] = ItemData.class;
                objArr[48] = "";
                objArr[49] = "";
                objArr[50] = "";
                objArr[51] = "";
                objArr[52] = "";
                // One MessageTypes instance is reused at indices 53, 55, 63, 84, 88 and 93.
                FieldType messageTypes = MessageTypes.INSTANCE;
                objArr[53] = messageTypes;
                objArr[54] = "";
                objArr[55] = messageTypes;
                objArr[56] = "";
                objArr[57] = "";
                objArr[58] = "";
                objArr[59] = "";
                objArr[60] = "zzab";
                objArr[61] = "zzac";
                objArr[62] = "zzad";
                objArr[63] = messageTypes;
                objArr[64] = "zzag";
                objArr[65] = "";
                objArr[66] = "zzai";
                objArr[67] = "";
                objArr[68] = "zzak";
                objArr[69] = "zzan";
                objArr[70] = "";
                objArr[71] = "";
                objArr[72] = "zzar";
                objArr[73] = SizeTypes.INSTANCE;
                objArr[74] = "zzas";
                objArr[75] = TypeTypes.INSTANCE;
                objArr[76] = "zzap";
                objArr[77] = "zzat";
                objArr[78] = FormatTypes.INSTANCE;
                objArr[79] = "";
                objArr[80] = "zzav";
                objArr[81] = "zzal";
                objArr[82] = "zzam";
                objArr[83] = "zzaw";
                objArr[84] = messageTypes;
                objArr[85] = "";
                objArr[86] = "";
                objArr[87] = "zzax";
                objArr[88] = messageTypes;
                objArr[89] = "zzay";
                objArr[90] = "";
                objArr[91] = ItemSettings.class;
                objArr[92] = "";
                objArr[93] = messageTypes;
                objArr[94] = "";
                objArr[95] = LabelData.class;
                objArr[96] = "";
                objArr[97] = "";
                objArr[98] = "";
                objArr[99] = "";
                objArr[100] = "";
                objArr[101] = "";
                objArr[102] = "";
                objArr[103] = "";
                objArr[104] = "";
                objArr[105] = "";
                objArr[106] = "";
                objArr[107] = "";
                objArr[108] = "";
                objArr[109] = "";
                objArr[110] = LabelTypes.INSTANCE;
                objArr[111] = "";
                objArr[112] = "";
                objArr[113] = "";
                return BaseMessage.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 3:
                // A fresh instance runs the constructor, so it gets the same -1, 1000 and
                // empty-string defaults as DEFAULT_INSTANCE.
                return new MessageData();
            case 4:
                return new MessageDataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * info_ has no initializer and stays null until assigned; callers then get InfoData's default
     * instance instead of null.
     */
    public final InfoData getInfo() {
        InfoData defaultInstance = this.info_;
        return defaultInstance == null ? InfoData.getDefaultInstance() : defaultInstance;
    }

    /**
     * Writes zzan with bit 26 (67108864) of bitsetTwo_; setRefreshInterval uses the next bit, 27,
     * for refreshInterval_.
     */
    public static void setRefreshCount(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 67108864;
        dataObj.zzan = j;
    }

    public static void setRefreshInterval(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 134217728;
        dataObj.refreshInterval_ = j;
    }

    /**
     * The local copy only splits the read from the write; the result is the same as bitsetThree_
     * |= 2048, which is bit 11.
     */
    public static void setBytesTotal(MessageData dataObj, long j) {
        int i = dataObj.bitsetThree_;
        dataObj.bitsetThree_ = 2048 | i;
        dataObj.bytesTotal_ = j;
    }

    public static void setTestMode(MessageData dataObj, boolean z) {
        dataObj.bitsetThree_ |= 16777216;
        dataObj.isTestMode_ = z;
    }

    public static void setEndTime(MessageData dataObj, long j) {
        int i = dataObj.bitsetThree_;
        dataObj.bitsetThree_ = 67108864 | i;
        dataObj.endTime_ = j;
    }

    public static void setLoadTimeMs(MessageData dataObj, long j) {
        dataObj.bitsetThree_ |= 512;
        dataObj.loadTimeMs_ = j;
    }

    public static void setBytesReceived(MessageData dataObj, long j) {
        int i = dataObj.bitsetThree_;
        dataObj.bitsetThree_ = 4096 | i;
        dataObj.bytesReceived_ = j;
    }

    public static void setLatencyMs(MessageData dataObj, long j) {
        dataObj.bitsetThree_ |= 1024;
        dataObj.latencyMs_ = j;
    }

    public static void setOffsetMs(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 134217728 | i;
        dataObj.offsetMs_ = j;
    }

    public static void setThirdOffset(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 8;
        dataObj.thirdOffset_ = j;
    }

    public static void setSecondOffset(MessageData dataObj, long j) {
        int i = dataObj.bitsetTwo_;
        dataObj.bitsetTwo_ = 4 | i;
        dataObj.secondOffset_ = j;
    }

    public static void setFourthOffset(MessageData dataObj, long j) {
        int i = dataObj.bitsetTwo_;
        dataObj.bitsetTwo_ = 16 | i;
        dataObj.fourthOffset_ = j;
    }

    public static void setTimeoutMs(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 67108864 | i;
        dataObj.timeoutMs_ = j;
    }

    public static void setState(MessageData dataObj, int i) {
        // Stores i - 1, so setState(x, 3) yields 2, the constructor's default, and an argument of
        // 0 stores -1.
        dataObj.state_ = i - 1;
        dataObj.bitsetThree_ |= 8388608;
    }

    public static void setMemoryLimit(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 1048576 | i;
        dataObj.memoryLimit_ = j;
    }

    /**
     * Like setRetryLimit, setMaxItems, setTryCount, setWidthPx and setHeightPx, this subtracts
     * one: setRetryCount(x, 5) stores 4. There is no range check, so Integer.MIN_VALUE wraps to
     * Integer.MAX_VALUE.
     */
    public static void setRetryCount(MessageData dataObj, int i) {
        dataObj.retryCount_ = i - 1;
        dataObj.bitsetTwo_ |= 2048;
    }

    public static MessageData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDiskLimit(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 2097152;
        dataObj.diskLimit_ = j;
    }

    /**
     * zzaw's default of 1000 is what this setter would store for an argument of 1001.
     */
    public static void setWidthPx(MessageData dataObj, int i) {
        dataObj.zzaw = i - 1;
        dataObj.bitsetThree_ |= 8;
    }

    public static MessageData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static void setMaxItems(MessageData dataObj, int i) {
        dataObj.zzad = i - 1;
        dataObj.bitsetTwo_ |= 131072;
    }

    public static void setImportCount(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 1024;
        dataObj.importCount_ = j;
    }

    public static void setConnectTimeout(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 16384;
        dataObj.connectTimeout_ = j;
    }

    public static void setTimestamp(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 536870912;
        dataObj.timestamp_ = j;
    }

    public static void setRequestTimeout(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 8192;
        dataObj.requestTimeout_ = j;
    }

    public static void setPollInterval(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 4096;
        dataObj.pollInterval_ = j;
    }

    /**
     * Writes zzai, the name at index 66 of the dynamicMethod table; setPriority writes zzak and
     * setRefreshCount writes zzan in the same way.
     */
    public static void setBatchSize(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 2097152;
        dataObj.zzai = j;
    }

    public static void setBatchDelay(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 4194304;
        dataObj.batchDelay_ = j;
    }

    public static void setFifthOffset(MessageData dataObj, long j) {
        int i = dataObj.bitsetTwo_;
        dataObj.bitsetTwo_ = 32 | i;
        dataObj.fifthOffset_ = j;
    }

    public static void setSixthOffset(MessageData dataObj, long j) {
        int i = dataObj.bitsetTwo_;
        dataObj.bitsetTwo_ = 64 | i;
        dataObj.sixthOffset_ = j;
    }

    public static void setNativeCount(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 2048;
        dataObj.nativeCount_ = j;
    }

    public static void setHeightPx(MessageData dataObj, int i) {
        dataObj.zzax = i - 1;
        dataObj.bitsetThree_ |= 16;
    }

    public static void setMinTimestamp(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 1073741824;
        dataObj.minTimestamp_ = j;
    }

    public static void setPriority(MessageData dataObj, long j) {
        dataObj.bitsetTwo_ |= 8388608;
        dataObj.zzak = j;
    }

    public static void setPrivateFlag(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 33554432 | i;
        dataObj.privateFlag_ = j;
    }

    public static void setPublicFlag(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 8192 | i;
        dataObj.publicFlag_ = j;
    }

    public static void setRetryLimit(MessageData dataObj, int i) {
        dataObj.retryLimit_ = i - 1;
        dataObj.bitsetTwo_ |= 1024;
    }

    public static void setReturnValue(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 16384 | i;
        dataObj.returnValue_ = j;
    }

    public static void setMaxTimestamp(MessageData dataObj, long j) {
        // Integer.MIN_VALUE is the single sign bit, bit 31, so bitsetOne_ turns negative after
        // this call; the has-methods test with & and != 0, which still works for that bit.
        dataObj.bitsetOne_ |= Integer.MIN_VALUE;
        dataObj.maxTimestamp_ = j;
    }

    public static void setStaticValue(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 32768 | i;
        dataObj.staticValue_ = j;
    }

    public static void setSuperFlag(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 4 | i;
        dataObj.superFlag_ = j;
    }

    public static void setSwitchValue(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 65536 | i;
        dataObj.switchValue_ = j;
    }

    public static void setThrottleMs(MessageData dataObj, long j) {
        int i = dataObj.bitsetOne_;
        dataObj.bitsetOne_ = 16 | i;
        dataObj.throttleMs_ = j;
    }

    public static void setThrowsCount(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 524288;
        // zzz is the name at index 22 of the dynamicMethod table.
        dataObj.zzz = j;
    }

    public static void setTryCount(MessageData dataObj, int i) {
        dataObj.tryCount_ = i - 1;
        dataObj.bitsetThree_ |= 1048576;
    }

    public static void setWhileLimit(MessageData dataObj, long j) {
        dataObj.bitsetOne_ |= 32;
        dataObj.whileLimit_ = j;
    }

    public static void setFirstOffset(MessageData dataObj, long j) {
        int i = dataObj.bitsetTwo_;
        dataObj.bitsetTwo_ = 2 | i;
        dataObj.firstOffset_ = j;
    }

    public final String getContentType() {
        return contentType_;
    }

    public final String getMediationClass() {
        return mediationClass_;
    }

    public final boolean isTestMode() {
        return isTestMode_;
    }

    public final boolean hasConfig() {
        // True only after setConfig, which sets bit 18 (262144) of bitsetTwo_.
        return (this.bitsetTwo_ & 262144) != 0;
    }

    public final int getState() {
        // StateCodes.forNumber maps the stored value, and a result of 0 is replaced by 3, so this
        // method never returns 0.
        int forNumber = StateCodes.forNumber(state_);
        return forNumber == 0 ? 3 : forNumber;
    }

    public final boolean hasMediationClass() {
        // Reads bit 22 of bitsetOne_, set only by setMediationClass; getMediationClass returns the
        // string whether or not this bit is set.
        return (this.bitsetOne_ & 4194304) != 0;
    }
}
