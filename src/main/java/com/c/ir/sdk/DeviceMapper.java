/*
 * Converts IrDevice records into DeviceInfo objects, one per slot, turning each device's commands
 * into KeyInfo entries; ret[i] always comes from irDevices[i].
 */
package com.c.ir.sdk;

import com.control.ipc.IrCommand;
import com.control.ipc.IrDevice;

import java.util.ArrayList;
import java.util.List;

final class DeviceMapper {

	/*
	 * -----------------------------------------------------------------------------------Methods
	 */

	/**
	 * <b>toDeviceInfos</b> c:member
	 */
	public static DeviceInfo[] toDeviceInfos(IrDevice[] irDevices) {
		// A null or empty input yields null, not an empty array.
		if (null != irDevices && irDevices.length > 0) {
			DeviceInfo[] ret = new DeviceInfo[irDevices.length];

			for (int i = 0; i < irDevices.length; i++) {
				IrDevice irDevice = irDevices[i];
				DeviceInfo mapDev = null;

				if (null != irDevice) {
					List<KeyInfo> mapKeys = null;

					List<IrCommand> irCmds = irDevice.commands;
					// Devices with no commands get a null key list, not an empty one.
					if (null != irCmds && irCmds.size() > 0) {
						mapKeys = new ArrayList<KeyInfo>(irCmds.size());

						for (IrCommand irCmd : irCmds) {
							KeyInfo keyInfo = null;
							if (null != irCmd) {
								keyInfo = new KeyInfo(irCmd.label, irCmd.keyCode, irCmd.toggle, irCmd.holdTime);
							}
							// A null command still adds a null entry, so key positions match
							// command positions.
							mapKeys.add(keyInfo);
						}
					}

					mapDev = new DeviceInfo(irDevice.name, irDevice.brand, irDevice.model, irDevice.protocol,
							irDevice.flags, irDevice.codes, irDevice.description, mapKeys);
				}
				ret[i] = mapDev;
			}
			return ret;
		}
		return null;
	}
}
