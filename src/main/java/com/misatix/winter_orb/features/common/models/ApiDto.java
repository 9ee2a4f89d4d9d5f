/*
 * Base state holder for API-backed objects that tracks a loading flag, an error flag and an error
 * message; it starts with no error and no message.
 */
package com.misatix.winter_orb.features.common.models;

import androidx.annotation.Keep;

@Keep
public abstract class ApiDto {
   private Boolean isLoading;
   private Boolean hasError;
   private String errorMessage;

   public ApiDto(Boolean isLoading) {
      this.isLoading = isLoading;
      this.hasError = false;
      this.errorMessage = null;
   }

   public String getErrorMessage() {
      return this.errorMessage;
   }

   public Boolean hasError() {
      return this.hasError;
   }

   public Boolean isLoading() {
      return this.isLoading;
   }

   /**
    * The full setters also change other state: setHasError ends loading, and setIsLoading clears
    * the message but leaves hasError as it was. The Only variants touch just their own fields.
    */
   public void setHasError(String errorMessage) {
      this.isLoading = false;
      this.hasError = true;
      this.errorMessage = errorMessage;
   }

   public void setHasErrorOnly(String errorMessage) {
      this.hasError = true;
      this.errorMessage = errorMessage;
   }

   public void setIsLoading(Boolean isLoading) {
      this.isLoading = isLoading;
      this.errorMessage = null;
   }

   public void setIsLoadingOnly(Boolean isLoading) {
      this.isLoading = isLoading;
   }
}
