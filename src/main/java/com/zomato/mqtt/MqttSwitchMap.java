/*
 * Builds tables indexed by ordinal that give RequestStatus QUEUED, PROCESSING and INVALIDATED the
 * numbers 1 to 3, and give RequestType SUBSCRIBE, PUBLISH and UNSUBSCRIBE the numbers 1 to 3. Any
 * constant not listed reads 0.
 */
package com.zomato.mqtt;

public final class MqttSwitchMap {
    public static final int[] caseByRequestStatus = new int[RequestStatus.values().length];
    public static final int[] caseByRequestType;
    public static final int[] secondCaseByRequestType;

    static {
        caseByRequestStatus[RequestStatus.QUEUED.ordinal()] = 1;
        caseByRequestStatus[RequestStatus.PROCESSING.ordinal()] = 2;
        caseByRequestStatus[RequestStatus.INVALIDATED.ordinal()] = 3;
        caseByRequestType = new int[RequestType.values().length];
        caseByRequestType[RequestType.SUBSCRIBE.ordinal()] = 1;
        caseByRequestType[RequestType.PUBLISH.ordinal()] = 2;
        caseByRequestType[RequestType.UNSUBSCRIBE.ordinal()] = 3;
        // Holds the same values as caseByRequestType in its own array, so writing to one leaves
        // the other unchanged.
        secondCaseByRequestType = new int[RequestType.values().length];
        secondCaseByRequestType[RequestType.SUBSCRIBE.ordinal()] = 1;
        secondCaseByRequestType[RequestType.PUBLISH.ordinal()] = 2;
        secondCaseByRequestType[RequestType.UNSUBSCRIBE.ordinal()] = 3;
    }

    public MqttSwitchMap() {
    }
}
