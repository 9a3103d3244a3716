#!/usr/bin/env bash
# Starts the local PostgreSQL server (Debian's package, as root) and loads the sample biotope database
# into a new database "bio" of the role "bio", as stubs/ris_view.properties names it. Run from the checkout.
set -e
service postgresql start
su postgres -c "psql -q -v ON_ERROR_STOP=1" <<'SQL'
DROP DATABASE IF EXISTS bio;
DROP ROLE IF EXISTS bio;
CREATE ROLE bio LOGIN PASSWORD 'bio';
CREATE DATABASE bio OWNER bio;
SQL
PGPASSWORD=bio psql -q -h localhost -U bio -d bio -v ON_ERROR_STOP=1 -f src/main/config/bio_schema.sql -f stubs/bio_sample.sql
