/*
 * Groups an event id with its draft pods; pods starts null.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DraftDto {
    public Integer eventId;
    public List<PodDto> pods = null;
}
