package com.weltanor.gcon.was2019.Security;

import com.loopj.android.http.RequestParams;

/*
Parameters of a request to the conference server.
 */

public class gConParams extends RequestParams {
}
