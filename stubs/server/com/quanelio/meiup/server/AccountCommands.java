/*
 * Part of the app server's replacement (see MeiServer): accounts, SMS codes, passwords, feedback
 * and the push client id.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountCommands {

	private final MeiServer server;
	private final Random random = new Random();

	AccountCommands(MeiServer server) {
		this.server = server;
		server.command("UP_U_VERIFY", this::verify);
		server.command("UP_U_VERIFYREG", this::register);
		server.command("UP_U_LOGIN", this::login);
		server.command("UP_U_FINDPSW", this::findPassword);
		server.command("UP_U_MODIFYPSW", this::modifyPassword);
		server.command("UP_ADV_SAVE", this::feedback);
		server.command("UP_U_CLIENTID", this::clientId);
	}

	/** Sends a code: verifytype 1 is for registering a new number, otherwise for a registered one. */
	private JSONObject verify(Map<String, String> params) {
		String mobile = MeiServer.required(params, "mobile");
		if (!mobile.matches("1[3-9]\\d{9}")) {
			return MeiServer.fail("1002", "手机号码格式不正确");
		}
		boolean registered = server.find("users", "mobile", mobile) != null;
		if ("1".equals(params.get("verifytype")) && registered) {
			return MeiServer.fail("1002", "该手机号已注册");
		}
		if (!"1".equals(params.get("verifytype")) && !registered) {
			return MeiServer.fail("1002", "该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.sentCodes.put(mobile, code);
		System.out.println("[MeiServer] 短信 -> " + mobile + ": 您的验证码是" + code);
		return MeiServer.ok("验证码已发送");
	}

	private void checkCode(String mobile, String code) {
		if (code == null || !code.equals(server.sentCodes.get(mobile))) {
			throw new MeiServer.Refusal("1002", "验证码错误");
		}
		server.sentCodes.remove(mobile);
	}

	private JSONObject register(Map<String, String> params) {
		String mobile = MeiServer.required(params, "username");
		String password = MeiServer.required(params, "password");
		if (server.find("users", "mobile", mobile) != null) {
			return MeiServer.fail("1002", "该手机号已注册");
		}
		checkCode(mobile, params.get("verifycode"));
		JSONObject user = new JSONObject(true);
		user.put("userid", server.nextId("users", "userid"));
		user.put("username", mobile);
		user.put("mobile", mobile);
		user.put("password", password);
		server.table("users").add(user);
		return signIn(user, "注册成功");
	}

	private JSONObject login(Map<String, String> params) {
		JSONObject user = server.find("users", "mobile", MeiServer.required(params, "username"));
		if (user == null || !user.getString("password").equals(params.get("password"))) {
			return MeiServer.fail("1002", "用户名或密码错误");
		}
		return signIn(user, "登录成功");
	}

	/** A new token for the user: the old one stops working. */
	private JSONObject signIn(JSONObject user, String message) {
		user.put("access_token", UUID.randomUUID().toString().replace("-", ""));
		JSONObject reply = MeiServer.ok(message);
		reply.put("userid", user.getLongValue("userid"));
		reply.put("access_token", user.getString("access_token"));
		reply.put("headimage", user.getString("headimage"));
		reply.put("expired_time", 7 * 24 * 3600);
		return reply;
	}

	private JSONObject findPassword(Map<String, String> params) {
		String mobile = MeiServer.required(params, "mobile");
		String password = MeiServer.required(params, "newpassword");
		JSONObject user = server.find("users", "mobile", mobile);
		if (user == null) {
			return MeiServer.fail("1002", "该手机号未注册");
		}
		checkCode(mobile, params.get("verifycode"));
		user.put("password", password);
		return MeiServer.ok("密码已重置");
	}

	private JSONObject modifyPassword(Map<String, String> params) {
		JSONObject user = server.user(params);
		if (!user.getString("password").equals(params.get("oldpassword"))) {
			return MeiServer.fail("1002", "原密码错误");
		}
		user.put("password", MeiServer.required(params, "newpassword"));
		return MeiServer.ok("密码修改成功");
	}

	private JSONObject feedback(Map<String, String> params) {
		if (server.find("users", "userid", params.get("userid")) == null) {
			return MeiServer.fail("1002", "用户不存在");
		}
		JSONObject advice = new JSONObject(true);
		advice.put("userid", params.get("userid"));
		advice.put("content", MeiServer.required(params, "content"));
		server.table("feedback").add(advice);
		return MeiServer.ok("提交成功,感谢您的反馈");
	}

	private JSONObject clientId(Map<String, String> params) {
		server.user(params).put("clientid", MeiServer.required(params, "clientid"));
		return MeiServer.ok("保存成功");
	}
}
