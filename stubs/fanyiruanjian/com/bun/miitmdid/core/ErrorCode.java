// Stands in for ErrorCode of the MSA OAID SDK (com.bun.miitmdid), which no registry serves.
package com.bun.miitmdid.core;

public class ErrorCode {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}
