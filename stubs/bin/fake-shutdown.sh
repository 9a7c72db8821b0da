#!/bin/sh
# Stand-in for the operating system's shutdown, sleep and user scripts of the battery-mode shutdown
# (pv.properties [SHUTDOWN], the local shutdown settings' script files): shuts nothing down, only
# appends "<time> <arguments>" to the log SOLAR_SHUTDOWN_LOG (default /tmp/solar-shutdown/shutdown.log)
# and leaves its standard input (the sudo password) unread.
log=${SOLAR_SHUTDOWN_LOG:-/tmp/solar-shutdown/shutdown.log}
mkdir -p "$(dirname "$log")"
echo "$(date '+%Y-%m-%d %H:%M:%S') $*" >> "$log"
exit 0
