package com.tordevik.voice;

/**
 * XML resources use type 0x11 and hold indices 0x0000 through 0x0003, in name order.
 */
public final class R$xml {
    public static final int file_ease_paths=0x7f110000;
    public static final int file_paths=0x7f110001;
    public static final int gdt_file_path=0x7f110002;
    public static final int network_security_config=0x7f110003;
  }
