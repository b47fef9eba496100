package com.zomato.mqtt;

/**
 * Ordinal-to-case tables for switches over RequestStatus and RequestType. Each table is sized from
 * values(), so a constant not assigned here reads 0 and matches no case.
 */
public final class MqttSwitchMap {
    public static final int[] $SwitchMap$com$zomato$mqtt$RequestStatus = new int[RequestStatus.values().length];
    public static final int[] $SwitchMap$com$zomato$mqtt$RequestType;
    public static final int[] $SwitchMap$com$zomato$mqtt$RequestType$;

    static {
        $SwitchMap$com$zomato$mqtt$RequestStatus[RequestStatus.QUEUED.ordinal()] = 1;
        $SwitchMap$com$zomato$mqtt$RequestStatus[RequestStatus.PROCESSING.ordinal()] = 2;
        $SwitchMap$com$zomato$mqtt$RequestStatus[RequestStatus.INVALIDATED.ordinal()] = 3;
        // The two RequestType tables hold the same numbering: SUBSCRIBE 1, PUBLISH 2, UNSUBSCRIBE
        // 3.
        $SwitchMap$com$zomato$mqtt$RequestType = new int[RequestType.values().length];
        $SwitchMap$com$zomato$mqtt$RequestType[RequestType.SUBSCRIBE.ordinal()] = 1;
        $SwitchMap$com$zomato$mqtt$RequestType[RequestType.PUBLISH.ordinal()] = 2;
        $SwitchMap$com$zomato$mqtt$RequestType[RequestType.UNSUBSCRIBE.ordinal()] = 3;
        $SwitchMap$com$zomato$mqtt$RequestType$ = new int[RequestType.values().length];
        $SwitchMap$com$zomato$mqtt$RequestType$[RequestType.SUBSCRIBE.ordinal()] = 1;
        $SwitchMap$com$zomato$mqtt$RequestType$[RequestType.PUBLISH.ordinal()] = 2;
        $SwitchMap$com$zomato$mqtt$RequestType$[RequestType.UNSUBSCRIBE.ordinal()] = 3;
    }

    public MqttSwitchMap() {
    }
}
