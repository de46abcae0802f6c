package com.altazo.responses;

import com.altazo.sdk.enums.AudienceOperator;

/**
 * The metaData JSON of a chat album (read and written with the SDK's Gson): how the chat's
 * audiences combine when they are turned into members.
 */
public class ChatMetaData {

    private AudienceOperator audienceOperator = AudienceOperator.OR;

    public ChatMetaData() {
    }

    public AudienceOperator getAudienceOperator() {
        return audienceOperator;
    }

    public void setAudienceOperator(AudienceOperator audienceOperator) {
        this.audienceOperator = audienceOperator;
    }
}
