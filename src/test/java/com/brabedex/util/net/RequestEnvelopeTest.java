/*
 * Checks how the GET and POST request tasks turn a JSON reply envelope into an ApiResponse for the
 * request's listener. It also checks that a reply missing a field, or a failed connection, still
 * reaches the listener with status -500. Every request comes from one helper whose listener
 * appends to a shared list, so the asserts index responses in the order the listener got them.
 */
package com.brabedex.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brabedex.AppTestSupport;
import com.brabedex.callback.ResultCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** How the request tasks read the server's envelope, and what a listener gets when the call fails. */
@RunWith(RobolectricTestRunner.class)
public class RequestEnvelopeTest {
	/**
	 * Filled by every listener that request() makes. JUnit builds a new test instance for each
	 * test method, so each test starts with this list empty.
	 */
	final List<ApiResponse> results = new ArrayList<ApiResponse>();

	private ApiRequest request(String url) {
		ApiRequest request = new ApiRequest();
		request.setUrl(url);
		// The listener asserts that this type comes back unchanged. The tests also check that
		// flags 3 reaches the responses, including failed ones.
		request.setType(2004);
		request.setFlags(3);
		request.setListener(new ResultCallback() {
			public void onResult(int type, ApiResponse response) {
				assertEquals(2004, type);
				results.add(response);
			}
		});
		return request;
	}

	@Test
	public void envelopeIsReadAndReplyMissingFieldGivesMinus500() throws Exception {
		FanBackend.start();
		String full = "{\"status\":18,\"fail_code\":18,\"time_begin\":\"1\",\"time_cost\":\"0\",\"user_msg\":\"已赞过\","
				+ "\"data\":{\"id\":\"5\"},\"meta\":{\"last\":\"9\"}}";
		// handleResponse is called directly, with no network. Reading results.get(0) right after
		// shows the listener runs before handleResponse returns.
		new GetRequestTask(request("http://backend.example/index.php/x")).handleResponse(new JSONObject(full));
		ApiResponse response = results.get(0);
		assertEquals(18, response.getStatus());
		assertEquals("已赞过", response.getUserMsg());
		assertEquals(3, response.getFlags());
		assertEquals("5", ((JSONObject) response.getData()).getString("id"));
		assertEquals("{\"last\":\"9\"}", response.getMeta());
		JSONObject missing = new JSONObject(full);
		// Without time_cost the envelope is incomplete. Both task kinds still call the listener,
		// with status -500, instead of throwing.
		missing.remove("time_cost");
		new GetRequestTask(request("http://backend.example/index.php/x")).handleResponse(missing);
		new PostRequestTask(request("http://backend.example/index.php/x")).handleResponse(missing);
		assertEquals(3, results.size());
		assertEquals(-500, results.get(1).getStatus());
		assertEquals(-500, results.get(2).getStatus());
		assertEquals(3, results.get(2).getFlags());
	}

	@Test
	public void networkFailureGivesStatusMinus500() throws Exception {
		FanBackend.start();
		// Port 1 makes the connection fail. The call is asynchronous, so settle polls until the
		// listener has run.
		RequestStarter.startGet(request("http://backend.example:1/index.php/member/unread_count?uid=7"));
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() == 1;
			}
		});
		assertEquals(-500, results.get(0).getStatus());
		assertNull(results.get(0).getData());
		RequestStarter.startPost(request("http://backend.example:1/index.php/comment/post"));
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() == 2;
			}
		});
		assertEquals(-500, results.get(1).getStatus());
	}
}
