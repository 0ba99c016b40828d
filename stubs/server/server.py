#!/usr/bin/env python3
"""Stand-in for the app's server and for the support chat's bot, which can't be had here.

Answers every call of the app's `api` interface (JSON POSTs on the paths it names) from data.json,
keeping state while it runs: sessions, one-time codes, passwords, wallets, bids and withdrawals.
One-time codes are printed to its log, its stand-in for SMS. It also answers the bot's
`GET http://<bot host>/get?...&msg=` when the JVM uses it as its HTTP proxy, from the support
questions and answers.

    python3 stubs/server/server.py [port]     (default 8765, the port in RetrofitClient.BASE_URL)
"""
import json
import os
import random
import secrets
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')) as f:
    DATA = json.load(f)
USERS = {u['mobile']: dict(u, history=[dict(w, type='received', kind='winning') for w in u['winnings']])
         for u in DATA['users']}
SESSIONS = {}  # token -> mobile
CODES = {}  # (purpose, mobile) -> code


def log(*words):
    print(*words, flush=True)


def now():
    return time.strftime('%d-%m-%Y'), time.strftime('%H:%M')


def send_code(purpose, mobile):
    code = '%04d' % random.randint(0, 9999)
    CODES[(purpose, mobile)] = code
    log('SMS to %s: your code is %s' % (mobile, code))


def session(user):
    token = secrets.token_hex(16)
    SESSIONS[token] = user['mobile']
    fields = ('gpay', 'phonepay', 'paytm', 'bank', 'bankname', 'branch', 'ifsc', 'accountno')
    return dict({f: user[f] for f in fields}, status=True, message='Successfully Login', token=token,
                account=user['status'])


def failed(message):
    return {'status': False, 'message': message}


def signed_in(handler):
    """Runs handler(body, user) for the user whose session the token and username name."""
    def checked(body):
        mobile = SESSIONS.get(body.get('token'))
        if mobile is None or mobile != body.get('username'):
            return failed('Session expired')
        return handler(body, USERS[mobile])
    return checked


def record(user, kind, remark, amount, type_):
    date, clock = now()
    user['history'].append({'remark': remark, 'date': date, 'time': clock, 'amount': str(amount),
                            'type': type_, 'kind': kind})


def login(body):
    user = USERS.get(body.get('username'))
    if user is None or user['password'] != body.get('password'):
        return failed('Invalid number or password')
    return session(user)


def otp_login(body):
    user = USERS.get(body.get('username'))
    if user is None:
        return failed('Number is not registered')
    if not body.get('password'):
        send_code('login', user['mobile'])
        return {'status': True, 'message': 'OTP sent to your number'}
    if CODES.get(('login', user['mobile'])) != body.get('password'):
        return failed('Wrong OTP')
    del CODES[('login', user['mobile'])]
    return session(user)


def forget(body):
    user = USERS.get(body.get('mobile'))
    if user is None:
        return failed('Number is not registered')
    if not body.get('otp'):
        send_code('reset', user['mobile'])
        return {'status': True, 'message': 'Verification code sent to your number'}
    if CODES.get(('reset', user['mobile'])) != body.get('otp'):
        return failed('Wrong verification code')
    del CODES[('reset', user['mobile'])]
    user['password'] = body.get('password')
    return {'status': True, 'message': 'Password changed'}


def whatsapp(body):
    if not DATA.get('support_number'):
        return failed('No support number')
    return {'status': True, 'message': DATA['support_number']}


@signed_in
def dashboard(body, user):
    markets = DATA['starline_markets'] if body.get('screen') == 'ZENVETECStarline' else DATA['markets']
    return dict(DATA['limits'], **DATA['rates'], status=True, game=markets, wallet=str(user['wallet']),
                wbalance=str(user['wbalance']), questions=[q['question'] for q in DATA['questions']])


@signed_in
def bid(body, user):
    digits = (body.get('opendigit') or body.get('closedigit') or '').split(',')
    try:
        amounts = [int(a) for a in body.get('amount', '').split(',')]
    except ValueError:
        return failed('Invalid amount')
    if len(digits) != len(amounts) or min(amounts) <= 0:
        return failed('Invalid bid')
    if sum(amounts) > user['wallet']:
        return failed('Insufficient balance')
    user['wallet'] -= sum(amounts)
    for digit, amount in zip(digits, amounts):
        remark = '%s %s %s digit %s' % (body.get('gamename'), body.get('starline') or 'game ' + str(body.get('game')),
                                        body.get('timetype'), digit)
        record(user, 'bid', remark, amount, 'bid')
    return {'status': True, 'message': 'Bid placed'}


@signed_in
def membership(body, user):
    if body.get('type') != 'withdraw':
        return failed('Unknown request')
    try:
        amount = int(body.get('amount'))
    except (TypeError, ValueError):
        return failed('Invalid amount')
    if amount <= 0 or amount > user['wbalance']:
        return failed('You can withdraw only %d' % user['wbalance'])
    user['wbalance'] -= amount
    user['wallet'] -= amount
    record(user, 'withdraw', 'Withdrawal requested', amount, 'withdraw')
    return {'status': True, 'message': 'Withdrawal requested'}


@signed_in
def payments(body, user):
    kind = body.get('types')
    if kind == 'notification':
        return {'status': True, 'data': DATA['notifications']}
    rows = [{k: v for k, v in h.items() if k != 'kind'} for h in user['history'] if h['kind'] == kind]
    return {'status': True, 'data': rows[::-1]}


ROUTES = {'/login': login, '/otplogin': otp_login, '/forget': forget, '/whatsapp': whatsapp, '/dashboard': dashboard,
          '/games': bid, '/membership': membership, '/payments': payments}
ANSWERS = {q['question']: q['answer'] for q in DATA['questions']}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, answer):
        data = json.dumps(answer).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        route = ROUTES.get(urlsplit(self.path).path)
        body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        if route is None:
            return self.reply(404, failed('Not found'))
        self.reply(200, route(body))

    def do_GET(self):
        # the bot, reached through this server as the JVM's HTTP proxy: the path is absolute
        url = urlsplit(self.path)
        if url.path != '/get':
            return self.reply(404, {})
        message = parse_qs(url.query).get('msg', [''])[0]
        self.reply(200, {'cnt': ANSWERS[message]} if message in ANSWERS else {})


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    log('server stand-in on 127.0.0.1:%d' % port)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
