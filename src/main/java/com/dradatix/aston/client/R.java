package com.dradatix.aston.client;

public final class R {
  public static final class string {
    public static final int app_name=0x7f090061;
    public static final int bt_client_key_live=0x7f09006a;
    public static final int bt_client_key_sandbox=0x7f09006b;
  }
}
