/*
 * Shared instance that stores an API key, hands it to the attached module, and asks that module to
 * reprocess the launch intent.
 */
package com.weltevex;

public class Iterable {
  private String apiKey;
  private WelteVexModule module;
  private static Iterable singleton;

  protected Iterable() {
    apiKey = null;
  }

  public void initialize(String apiKey) {
    this.apiKey = apiKey;
  }

  public static Iterable getInstance() {
    if( singleton == null ) {
      singleton = new Iterable();
    }
    return singleton;
  }

  public void setModule(WelteVexModule module) {
    this.module = module;
    // initialize must run before setModule, or the module never receives the key.
    if( apiKey != null ) {
      this.module.setApiKey(apiKey);
    }
  }

  public void sendPushNotification() {
    if( module != null ) {
      module.processActivity();
    }
  }
}
