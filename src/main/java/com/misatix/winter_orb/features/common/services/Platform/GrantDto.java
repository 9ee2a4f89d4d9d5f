/*
 * Token grant holding token strings, identity fields and a lifetime in seconds, plus its creation
 * time, which both expiry checks measure from.
 */
package com.misatix.winter_orb.features.common.services.Platform;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

@Keep
public class GrantDto {
   public final String access_token = null;
   public final String refresh_token = null;
   public final Integer expires_in = null;
   public final String token_type = null;
   public final String client_id = null;
   public final String game_id = null;
   public final String domain_id = null;
   public final String persona_id = null;
   public final String display_name = null;
   public final String account_id = null;
   private long tokenCreationTimeMillis = DateTime.now().getMillis();
   private transient DateTime tokenCreationTime = DateTime.now();

   /**
    * Rebuilds the transient DateTime from the stored millis on each call, and falls back to the
    * current time when millis is zero or negative.
    */
   private DateTime getTokenCreationTime() {
      if (this.tokenCreationTimeMillis > 0L) {
         this.tokenCreationTime = new DateTime(this.tokenCreationTimeMillis);
      } else {
         this.tokenCreationTime = DateTime.now();
      }

      return this.tokenCreationTime;
   }

   public long getTokenCreationTimeMillis() {
      return this.tokenCreationTimeMillis;
   }

   /**
    * Fires 300 seconds early: with expires_in 3600 this turns true 3300 seconds after creation,
    * while isExpired waits the full 3600. A null expires_in counts as expired.
    */
   public boolean isCloseToExpired() {
      return this.expires_in == null ? true : DateTime.now().isAfter(this.getTokenCreationTime().plusSeconds(this.expires_in - 300));
   }

   public Boolean isExpired() {
      return this.expires_in == null ? true : DateTime.now().isAfter(this.getTokenCreationTime().plusSeconds(this.expires_in));
   }
}
