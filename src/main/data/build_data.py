#!/usr/bin/env python3
"""Rebuilds src/main/assets/data, the bundled kanji database, from kanji.sql beside this script.

The app's data format keeps kanji.kanji and relation.word encrypted: AES-128-CBC with PKCS5
padding, as Base64, under the key and IV strings that DefaultDatabase hands to Encryptor.decrypt.
This loads the readable SQL into a fresh SQLite file, encrypts those two columns with the openssl
command line and zips the file as the one entry data_v1.db, with a fixed date so that the same SQL
gives the same zip. Run from the repository root: python3 src/main/data/build_data.py
"""
import os
import sqlite3
import subprocess
import tempfile
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
KEY = b"gggfwereerthbgde".hex()
IV = b"xcdadfgtrdfghjut".hex()
COLUMNS = [("SELECT id, kanji FROM kanji", "UPDATE kanji SET kanji = ? WHERE id = ?"),
           ("SELECT id, word FROM relation", "UPDATE relation SET word = ? WHERE id = ?")]


def encrypt(text):
    out = subprocess.run(["openssl", "enc", "-aes-128-cbc", "-K", KEY, "-iv", IV, "-base64", "-A"],
                         input=text.encode("utf-8"), stdout=subprocess.PIPE, check=True).stdout
    return out.decode("ascii").strip()


with tempfile.TemporaryDirectory() as tmp:
    db_path = os.path.join(tmp, "data_v1.db")
    con = sqlite3.connect(db_path)
    with open(os.path.join(HERE, "kanji.sql"), encoding="utf-8") as f:
        con.executescript(f.read())
    for select, update in COLUMNS:
        for row_id, text in con.execute(select).fetchall():
            con.execute(update, (encrypt(text), row_id))
    con.commit()
    con.execute("VACUUM")
    con.close()
    info = zipfile.ZipInfo("data_v1.db", date_time=(2020, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    info.external_attr = 0o644 << 16
    assets = os.path.join(HERE, "..", "assets")
    os.makedirs(assets, exist_ok=True)
    with open(db_path, "rb") as f, zipfile.ZipFile(os.path.join(assets, "data"), "w") as z:
        z.writestr(info, f.read())
